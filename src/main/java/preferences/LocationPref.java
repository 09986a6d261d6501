package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the saved location in its own private preferences file, separate from the settings file,
 * with coordinates stored as strings.
 */
public class LocationPref {

	// Sharedpref file name
	private static final String PREF_NAME = "LocationPref";

	// All Shared Preferences Keys
	public static final String IS_VALUE_SET = "IsValueSet";

	public static final String CITY_NAME = "CityName";
	public static final String COUNTRY_NAME = "Country_Name";
	public static final String LATITUDE = "Latitude";
	public static final String LONGITUDE = "Longitude";
	public static final String TIMEZONE = "TimeZone";
	public static final String FIRSTTIME = "FirstTime";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Constructor
	public LocationPref(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One editor is reused for every write, and each setter commits synchronously before
		// returning.
		editor = pref.edit();
	}

	/**
	 * Store the location details
	 * */
	public void setLocation(String cityName, String countryName,
			String latitude, String longitude, String timezone) {
		// Mark location as set
		editor.putBoolean(IS_VALUE_SET, true);

		// Storing city in pref
		editor.putString(CITY_NAME, cityName);

		// Storing country in pref
		editor.putString(COUNTRY_NAME, countryName);

		// Storing latitude in pref
		editor.putString(LATITUDE, latitude);

		// Storing longitude in pref
		editor.putString(LONGITUDE, longitude);

		// Storing timezone in pref
		editor.putString(TIMEZONE, timezone);

		// commit changes
		editor.commit();
	}

	public void setDefault() {
		// Only lowers the flag; city, country, coordinates and timezone stay stored, so
		// getLocation still returns the old values.
		editor.putBoolean(IS_VALUE_SET, false);

		// commit changes
		editor.commit();
	}

	/**
	 * Check whether a location has been stored
	 * */
	public boolean chkValueSet() {
		// Returns false until setLocation has run, and again after setDefault or clearStoredData.
		return pref.getBoolean(IS_VALUE_SET, false);
	}

	/**
	 * Get stored location data
	 * */
	public HashMap<String, String> getLocation() {
		// Keys never written come back as empty strings, not null, so callers must handle ""
		// before parsing latitude or longitude.
		HashMap<String, String> location = new HashMap<String, String>();
		// city
		location.put(CITY_NAME, pref.getString(CITY_NAME, ""));

		// country
		location.put(COUNTRY_NAME, pref.getString(COUNTRY_NAME, ""));

		// latitude
		location.put(LATITUDE, pref.getString(LATITUDE, ""));

		// longitude
		location.put(LONGITUDE, pref.getString(LONGITUDE, ""));

		// timezone
		location.put(TIMEZONE, pref.getString(TIMEZONE, ""));
		// return location
		return location;
	}

	/**
	 * Stores false, so "first time" ends once this is called.
	 */
	public void setFirstTime() {
		editor.putBoolean(FIRSTTIME, false);

		// commit changes
		editor.commit();
	}
	public boolean getFirstTime(){
		// Defaults to true, so a fresh install or a cleared file reports a first run.
		return pref.getBoolean(FIRSTTIME, true);
	}
	/**
	 * Clear stored details
	 * */
	public void clearStoredData() {
		// Clearing all data from Shared Preferences
		editor.clear();
		// Also removes FIRSTTIME, so getFirstTime returns true again afterwards.
		editor.commit();
	}
}
