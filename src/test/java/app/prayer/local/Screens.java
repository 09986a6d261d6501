package app.prayer.local;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a screen as a user sees it: the texts of its visible views, and the view showing a text.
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
}
