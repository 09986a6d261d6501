package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Reads the alarm flags that SharedPref_stepbystep.setAlarmClocks writes, from the same file and
 * under the same keys. An alarm counts as on until it has been set off. It only reads, so it
 * keeps no editor.
 */
public class AlarmSharedPref {

	// Sharedpref file name, shared with SharedPref_stepbystep
	private static final String PREF_NAME = "AndroidHivePref";

	// Keys written by SharedPref_stepbystep.setAlarmClocks
	private static final String FAJAR = "FAJAR";
	private static final String ZOHAR = "ZOHAR";
	private static final String ASAR = "ASAR";
	private static final String MAGHRIB = "MAGHRIB";
	private static final String ISHA = "ISHA";

	// Shared Preferences
	SharedPreferences pref;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public AlarmSharedPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
	}

	/**
	 * Alarm flag of each prayer, keyed chkFajar, chkZuhar, chkAsar, chkMaghrib and chkIsha.
	 */
	public HashMap<String, Boolean> checkAlarms() {
		HashMap<String, Boolean> alarms = new HashMap<String, Boolean>();
		alarms.put("chkFajar", pref.getBoolean(FAJAR, true));
		alarms.put("chkZuhar", pref.getBoolean(ZOHAR, true));
		alarms.put("chkAsar", pref.getBoolean(ASAR, true));
		alarms.put("chkMaghrib", pref.getBoolean(MAGHRIB, true));
		alarms.put("chkIsha", pref.getBoolean(ISHA, true));
		return alarms;
	}
}
