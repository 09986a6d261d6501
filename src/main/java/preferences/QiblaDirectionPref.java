package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers that the user has rated the app.
 */
public class QiblaDirectionPref {

	// Sharedpref file name
	private static final String PREF_NAME = "QiblaDirectionPref";

	// All Shared Preferences Keys
	public static final String RATE_US = "RateUs";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public QiblaDirectionPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Stores that the user went to rate the app.
	 */
	public void setRateUs() {
		editor.putBoolean(RATE_US, true);

		// commit changes
		editor.commit();
	}
}
