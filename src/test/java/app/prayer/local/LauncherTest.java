package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(context, info.activityInfo.name);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		StringBuilder screen = new StringBuilder();
		collectText(activity.getWindow().getDecorView(), screen);
		System.out.println("First screen:\n" + screen);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Qibla", pager.getAdapter().getPageTitle(1));
		assertTrue(((TextView) activity.findViewById(R.id.tv_prayer_times)).getText().toString()
				.startsWith("Choose your city"));
	}

	static void collectText(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
