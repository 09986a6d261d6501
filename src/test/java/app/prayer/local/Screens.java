package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives screens as a user does: opens the next screen, reads the texts of its visible views and
 * taps the view showing a text.
 */
public class Screens {

	public static void collectText(View view, List<TextView> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	public static String screenText(Activity activity) {
		List<TextView> views = new ArrayList<TextView>();
		collectText(activity.getWindow().getDecorView(), views);
		StringBuilder screen = new StringBuilder();
		for (TextView view : views) {
			screen.append(view.getText()).append('\n');
		}
		return screen.toString();
	}

	/**
	 * Clicks the visible view that shows the text, as a user's tap would.
	 */
	public static void click(Activity activity, String text) {
		List<TextView> views = new ArrayList<TextView>();
		collectText(activity.getWindow().getDecorView(), views);
		for (TextView view : views) {
			if (view.getText().toString().equals(text)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Starts the screen that the last action opened, after checking it is of that type.
	 */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return nextController(from, type).get();
	}

	/**
	 * The same, handing back the controller that turns or closes the screen.
	 */
	public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Opens a screen from the launcher's menu.
	 */
	public static <T extends Activity> T fromMenu(int item, Class<T> type) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(item);
		return next(main, type);
	}
}
