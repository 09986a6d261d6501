package helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import application.GlobalClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Cities table for the city picker. The table and column names come from GlobalClass; the rows are
 * loaded from assets/cities.csv when the database is first created.
 */
public class DBManager {

	private static final String DATABASE_NAME = "cities.db";
	private static final int DATABASE_VERSION = 1;
	private static final String CITIES_FILE = "cities.csv";

	private final Context context;
	private final GlobalClass global;
	private final DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		this.context = context;
		// The application object must be a GlobalClass, as the manifest names it.
		this.global = (GlobalClass) context.getApplicationContext();
		this.dbHelper = new DatabaseHelper(context);
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Every city, sorted by city name. The caller closes the cursor.
	 */
	public Cursor getAllCities() {
		return db.query(global.TBL_CITIESINFO, null, null, null, null, null, global.FLD_CITY);
	}

	/**
	 * The row of one city in one country, names matched without regard to case. The cursor is
	 * empty when there is no such city.
	 */
	public Cursor getCityInfo(String country, String city) {
		String selection = global.FLD_COUNTRY + " = ? COLLATE NOCASE AND "
				+ global.FLD_CITY + " = ? COLLATE NOCASE";
		return db.query(global.TBL_CITIESINFO, null, selection, new String[] { country, city },
				null, null, null);
	}

	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			// Coordinates are kept as text, so they come back exactly as written in the file.
			database.execSQL("CREATE TABLE " + global.TBL_CITIESINFO + " ("
					+ global.FLD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ global.FLD_COUNTRY + " TEXT NOT NULL, "
					+ global.FLD_CITY + " TEXT NOT NULL, "
					+ global.FLD_LATITUDE + " TEXT NOT NULL, "
					+ global.FLD_LONGITUDE + " TEXT NOT NULL, "
					+ global.FLD_TIME_ZONE + " TEXT NOT NULL)");
			fillCities(database);
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			database.execSQL("DROP TABLE IF EXISTS " + global.TBL_CITIESINFO);
			onCreate(database);
		}

		/**
		 * Inserts one row per line of the file after its header line
		 * (country,city,latitude,longitude,time_zone). Blank or short lines are skipped.
		 */
		private void fillCities(SQLiteDatabase database) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(CITIES_FILE), StandardCharsets.UTF_8))) {
				// skip the header
				String line = reader.readLine();
				while ((line = reader.readLine()) != null) {
					String[] parts = line.split(",");
					if (parts.length < 5) {
						continue;
					}
					ContentValues values = new ContentValues();
					values.put(global.FLD_COUNTRY, parts[0].trim());
					values.put(global.FLD_CITY, parts[1].trim());
					values.put(global.FLD_LATITUDE, parts[2].trim());
					values.put(global.FLD_LONGITUDE, parts[3].trim());
					values.put(global.FLD_TIME_ZONE, parts[4].trim());
					database.insert(global.TBL_CITIESINFO, null, values);
				}
			} catch (IOException e) {
				// A missing file is a packaging fault. Throwing rolls back onCreate, so the next
				// open tries again instead of keeping an empty table.
				throw new IllegalStateException("Cannot read assets/" + CITIES_FILE, e);
			}
		}
	}
}
