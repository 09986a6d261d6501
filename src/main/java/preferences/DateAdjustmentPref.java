package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Hijri date adjustment. The stored value is the shift in days plus 2, so the default 2
 * means no shift.
 */
public class DateAdjustmentPref {

	// Sharedpref file name
	private static final String PREF_NAME = "DateAdjustmentPref";

	// All Shared Preferences Keys
	public static final String ADJUSTMENT_VALUE = "AdjustmentValue";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public DateAdjustmentPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	public void setAdjustmentValue(int value) {
		editor.putInt(ADJUSTMENT_VALUE, value);

		// commit changes
		editor.commit();
	}

	public int getAdjustmentValue() {
		// Reads as 2, no shift, until a value has been saved.
		return pref.getInt(ADJUSTMENT_VALUE, 2);
	}
}
