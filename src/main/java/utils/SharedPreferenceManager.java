package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key/value store for today's prayer times ("hh:mm am") and the manual offsets, in its own
 * private preferences file.
 */
public class SharedPreferenceManager {

	// Sharedpref file name
	private static final String PREF_NAME = "PrayerTimesPref";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public SharedPreferenceManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	public void putString(String key, String value) {
		editor.putString(key, value);

		// commit changes
		editor.commit();
	}

	public String getString(String key) {
		// Empty string, not null, when nothing is stored under the key.
		return pref.getString(key, "");
	}

	public long getLong(String key) {
		return pref.getLong(key, 0);
	}
}
