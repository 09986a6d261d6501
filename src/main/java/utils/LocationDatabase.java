/*
 * Stores and lists place records in a local SQLite table, keeping name, detail, distance, latitude
 * and longitude as text. Callers insert one row at a time, read every row back as delimited
 * strings, or wipe the table by dropping and recreating it. Changing the schema requires keeping
 * onCreate and truncateLocationData in step, and raising the version triggers onUpgrade, which
 * drops all stored rows.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class LocationDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "prayerapp";
	private static final String TABLE_Location = "locationdata";
	private static final int DATABASE_VERSION =1;
	private static final String KEY_NAME = "name";
	private static final String KEY_DETAILS = "detail";
	private static final String KEY_DISTANCE = "distance";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LNG = "lng";

	public LocationDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/** Table Create Statements */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the index order that getAllLocations reads with getString(0) to
		// getString(4).
		String CREATE_LATLNG_TABLE = "CREATE TABLE " + TABLE_Location + "("
				+ KEY_NAME + " TEXT," + KEY_DETAILS+ " TEXT," + KEY_DISTANCE + " TEXT," + KEY_LAT + " TEXT," + KEY_LNG + " TEXT)";
		db.execSQL(CREATE_LATLNG_TABLE);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Location);
		// Create tables again
		onCreate(db);
	}

	// Adding new Location
	public void addLocation(String name, String detail,String distance, String lat, String lng) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_DETAILS, detail);
		values.put(KEY_DISTANCE, distance);
		values.put(KEY_LAT, lat);
		values.put(KEY_LNG, lng);
		// Inserting Row
		db.insert(TABLE_Location, null, values);
		// The connection is closed after every insert, so each call reopens it through
		// getWritableDatabase.
		db.close(); // Closing database connection
	}
	
	//Get All Location
	public ArrayList<String> getAllLocations(){
    	ArrayList<String> locationList = new ArrayList<String>();
    	// Select All Query
    	String selectQuery = "SELECT  * FROM " + TABLE_Location;
    	SQLiteDatabase db_select = this.getWritableDatabase();
    	Cursor cursor = db_select.rawQuery(selectQuery, null);
    	// looping through all rows and adding to list
    	if (cursor.moveToFirst()) {
    		do {
    			// Each row is joined with "@@@" in column order, e.g. name "Mosque", detail "Main
    			// St", distance "2 km", lat "1.5", lng "3.2" becomes "Mosque@@@Main St@@@2
    			// km@@@1.5@@@3.2"; a NULL column appears as the text "null". An empty table yields
    			// an empty list.
    			locationList.add(cursor.getString(0)+"@@@"+cursor.getString(1)+"@@@"+cursor.getString(2)+"@@@"+cursor.getString(3)+"@@@"+cursor.getString(4));
    		} while (cursor.moveToNext());
    	}
    	cursor.close();
    	return locationList;
    }
	
	public void truncateLocationData(){
		String CREATE_LATLNG_TABLE;
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping and recreating removes every row; the CREATE statement repeats the one in
		// onCreate so the table comes back with the same columns.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Location);
		CREATE_LATLNG_TABLE = "CREATE TABLE " + TABLE_Location + "("
				+ KEY_NAME + " TEXT," + KEY_DETAILS+ " TEXT," + KEY_DISTANCE + " TEXT," + KEY_LAT + " TEXT," + KEY_LNG + " TEXT)";
		db.execSQL(CREATE_LATLNG_TABLE);
	}

}
