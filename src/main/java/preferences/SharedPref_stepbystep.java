/*
 * Wraps one private SharedPreferences file with typed getters and setters for settings:
 * calculation options, tone and silent flags, the adhan choice, alarm toggles, a seek bar value
 * and display flags. The constructor opens the file and keeps a single Editor. Each setter writes
 * through that Editor and commits synchronously, so the value is stored before the setter returns.
 * Getters read straight from the preferences and fall back to a fixed default when a key is
 * absent, so a fresh install sees those defaults.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/*
 *Class for SharedPreferences 
 */
public class SharedPref_stepbystep {
	public static final String KEY_FIRST_CHECK = "first";
	public static final String DEVICE = "device";
	public static final String HANFI = "hanfi";
	/**
	 * setMale and getMale store under this string, so changing it would leave earlier stored
	 * values unread.
	 */
	public static final String MALE = "muslim";
	public static final String JURISTIC = "juristic";
	public static final String CALCULATION_METHOD = "calculation_method";
	public static final String LATITUDE_ADJUSTMENT = "latitude_adjustment";
	public static final String DEFAULT_TONE = "default_tone";
	public static final String SILENT = "silent";
	public static final String ADHAN = "adhan";
	/**
	 * getSeekBarValu falls back to this value, 14 unless reassigned. Because it is static and
	 * non-final, assigning it changes that fallback for every instance.
	 */
	public static int DEFAULT_SIZE = 14;
	// Sharedpref file name
	private static final String PREF_NAME = "AndroidHivePref";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public SharedPref_stepbystep(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// This one Editor is reused by every setter, and each commit flushes whatever has been put
		// on it so far.
		editor = pref.edit();
	}

	public void setFirst_Check(int log_Check) {
		editor.putInt(KEY_FIRST_CHECK, log_Check);
		editor.commit();
	}

	public int getFirst_Check() {
		// Returns 0 until setFirst_Check has stored a value.
		return pref.getInt(KEY_FIRST_CHECK, 0);
	}

	public void setDevice(String device) {
		editor.putString(DEVICE, device);
		editor.commit();
	}

	public String getDevice() {
		return pref.getString(DEVICE, "small");
	}

	public void setHanfi(boolean hanfi_bool) {
		editor.putBoolean(HANFI, hanfi_bool);
		editor.commit();
	}

	public boolean getHanfi() {
		return pref.getBoolean(HANFI, true);
	}

	public void setMale(boolean male_bool) {
		editor.putBoolean(MALE, male_bool);
		editor.commit();
	}

	public boolean getMale() {
		return pref.getBoolean(MALE, true);
	}

	/**
	 * Each of the three keys falls back to 1 on its own, so a file holding only JURISTIC still
	 * yields 1 for the other two.
	 */
	public HashMap<String, Integer> getSettings() {
		HashMap<String, Integer> settngs = new HashMap<String, Integer>();
		settngs.put(JURISTIC, pref.getInt(JURISTIC, 1));
		settngs.put(CALCULATION_METHOD, pref.getInt(CALCULATION_METHOD, 1));
		settngs.put(LATITUDE_ADJUSTMENT, pref.getInt(LATITUDE_ADJUSTMENT, 1));

		return settngs;
	}

	/**
	 * All three values go out in a single commit, so they are stored together.
	 */
	public void saveSettings(int jur, int cal_method, int latitude_adj) {
		editor.putInt(JURISTIC, jur);
		editor.putInt(CALCULATION_METHOD, cal_method);
		editor.putInt(LATITUDE_ADJUSTMENT, latitude_adj);
		editor.commit();
	}

	public void setDefault_Tone(boolean default_bool) {
		editor.putBoolean(DEFAULT_TONE, default_bool);
		editor.commit();
	}

	public boolean getDefault_Tone() {
		return pref.getBoolean(DEFAULT_TONE, true);
	}

	public void setSilent(boolean silent_bool) {
		editor.putBoolean(SILENT, silent_bool);
		editor.commit();
	}

	public boolean getSilent() {
		return pref.getBoolean(SILENT, false);
	}

	public void setAdhan(int adhan_selected) {
		editor.putInt(ADHAN, adhan_selected);
		editor.commit();
	}

	public Integer getAdhan() {
		return pref.getInt(ADHAN, 1);
	}

	/**
	 * The keys are literal strings rather than constants, so any reader must use the same
	 * spelling. All six flags are written in one commit.
	 */
	public void setAlarmClocks(boolean fajar_alarm, boolean sunrise_alarm,
			boolean zohar_alarm, boolean asar_alarm, boolean maghrib_alarm,
			boolean isha_alarm) {
		editor.putBoolean("FAJAR", fajar_alarm);
		editor.putBoolean("SUNRISE", sunrise_alarm);
		editor.putBoolean("ZOHAR", zohar_alarm);
		editor.putBoolean("ASAR", asar_alarm);
		editor.putBoolean("MAGHRIB", maghrib_alarm);
		editor.putBoolean("ISHA", isha_alarm);
		editor.commit();
	}

	/**
	 * Removes every key in this file, so afterwards each getter returns its default. For example,
	 * getSeekBarValu returns DEFAULT_SIZE and getSilent returns false.
	 */
	public void clearStoredData() {
		// Clearing all data from Shared Preferences

		editor.clear();
		editor.commit();

	}

	public void setSeekBarValu(int seekBarValue) {

		editor.putInt("SEEK", seekBarValue);
		editor.commit();
	}

	public int getSeekBarValu() {
		return pref.getInt("SEEK", DEFAULT_SIZE);
	}

	public void setAdsBlock(boolean b) {

		editor.putBoolean("BLOCK", b);
		editor.commit();

	}

	public boolean getAdsBlock() {

		return pref.getBoolean("BLOCK", false);
	}

	public void setImageHidden(boolean b) {

		editor.putBoolean("IMAGEHIDDEN", b);
		editor.commit();

	}

	public boolean getImageHidden() {

		return pref.getBoolean("IMAGEHIDDEN", false);
	}

}
