/*
 * Shared static helpers that show a long, full-width toast from the app's custom layout and report
 * whether the device has an active network; each method needs a Context to reach the matching
 * system service.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.prayer.local.R;

public class GlobalMethods {

	
	public static boolean isStarted = true;

	

	public static void makeToast(Context context, String Message) {
		// The custom toast layout is inflated with no parent, so the message text must be set on
		// its own TextView before the view is attached to the toast.
		View customToastroot = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.toast, null);
		Toast customtoast = new Toast(context);
		TextView tv = (TextView) customToastroot.findViewById(R.id.toastMessage);
		tv.setText(Message);
		customtoast.setView(customToastroot);
		// Horizontal fill with bottom gravity stretches the toast across the screen's bottom edge.
		customtoast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(Toast.LENGTH_LONG);
		customtoast.show();
	}
	
	public static boolean checkNetworkStatus(Context context) {
		boolean flag = false;
		ConnectivityManager cMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any non-null active network counts as available.
		if (cMgr.getActiveNetworkInfo() != null) {
			flag = true;
		} else {
			flag = false;
		}

		return flag;
	}
}
