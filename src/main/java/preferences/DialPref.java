package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the compass dial the user picked, 1 to 6.
 */
public class DialPref {

	// Sharedpref file name
	private static final String PREF_NAME = "DialPref";

	// All Shared Preferences Keys
	public static final String DIAL_VALUE = "DialValue";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public DialPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	public void setDialValue(int value) {
		editor.putInt(DIAL_VALUE, value);

		// commit changes
		editor.commit();
	}

	public int getDialValue() {
		// The first dial until another one is chosen.
		return pref.getInt(DIAL_VALUE, 1);
	}
}
