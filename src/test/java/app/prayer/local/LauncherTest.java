/*
 * Finds the activity that answers MAIN with CATEGORY_LAUNCHER in the app's own package and starts
 * it with that intent, as a launcher would. It then prints the screen text, checks the pager's
 * three page titles and checks that the prayer-times line asks for a city when none is saved.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher does and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherShowsThreePagesAndTimesLine() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The first matching activity is used; get(0) throws if no activity matches.
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(context, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		// Runs the work the activity posted during start-up before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		System.out.println("First screen:\n" + Screens.screenText(activity));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Salah Guide", pager.getAdapter().getPageTitle(0));
		assertEquals("Qibla", pager.getAdapter().getPageTitle(1));
		assertEquals("Mosques", pager.getAdapter().getPageTitle(2));
		assertTrue(Screens.text(activity, R.id.tv_prayer_times).startsWith("Choose your city"));
	}
}
