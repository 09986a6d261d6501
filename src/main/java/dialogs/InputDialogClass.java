/*
 * Lets the user type a city, with suggestions drawn from all database cities as "city, country",
 * and saves the matching location through LocationPref. getdata fills the autocomplete on create.
 * A Save tap splits the typed text into city and country in updateCityName. checkInfo then looks
 * them up in the database, trims the time zone and stores the location before finishing. Empty
 * text or an unmatched name shows a toast and keeps the dialog open; any pause hides the keyboard
 * and finishes it.
 */
package dialogs;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import app.prayer.local.R;

import application.GlobalClass;

import helpers.DBManager;

import preferences.LocationPref;

public class InputDialogClass extends Activity {

	public static final int btnSave = 1;
	public static final int btnCancel = 2;
	AutoCompleteTextView editCity;
	String cityName, countryName;
	LocationPref locPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.input_dialog);

		locPref = new LocationPref(InputDialogClass.this);

		editCity = (AutoCompleteTextView) findViewById(R.id.edit_city);

		getdata();
	}

public void getdata() 
{

DBManager dbObj = new DBManager( InputDialogClass.this );
dbObj.open();

Cursor c= dbObj.getAllCities();
// With no cities, no adapter is set and the field offers no suggestions; the cursor and database
// are closed either way.
if ( c.getCount() > 0 ) {		
	String[] citiesData = new String[c.getCount()];
	int i=0;
	while( c.moveToNext() ) {
		String city = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_CITY ) ); 
		String country = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_COUNTRY ) );

		citiesData[i] = city+", "+country;
		i++;
	}
	ArrayAdapter<String> adapter =
			new ArrayAdapter<String>(this,
									android.R.layout.simple_dropdown_item_1line, citiesData);
	// Suggestions appear from the first typed character.
	editCity.setThreshold(1);
	editCity.setAdapter(adapter);
}
c.close();
dbObj.close();


	}

	
	// When user is click save or cancel button of this dialog calling this function  
	public void onButtonClick(View view) {
		// The button's tag must be a numeric string; a non-numeric tag throws
		// NumberFormatException. 1 saves, 2 cancels, and any other number does nothing.
		Integer btnClick = Integer.parseInt( view.getTag().toString() );
		if ( btnClick != null )
			switch ( btnClick ) {
				case btnSave:
						updateCityName();
						break;
						
				case btnCancel:
						finish();
						break;
			}
	}
	
	public void updateCityName() 
	{
		if ( editCity.getText().toString().length() > 0 ) {
			String nameArray[] = editCity.getText().toString().trim().split( "," );

			int length = nameArray.length;

			// Examples: "Paris, France" gives city "Paris" and country "France"; "A, B, C" keeps
			// "A, B" as the city and "C" as the country; one part, or four or more parts, keeps
			// only the first part as the city with an empty country.
			if(length == 3)
			{
				cityName = nameArray[0].trim() + ", "+nameArray[1].trim();
				countryName = nameArray[2].trim();
			}
			else if(length ==2)
			{
				cityName = nameArray[0].trim();
				countryName = nameArray[1].trim();
			}
			else
			{
				cityName = nameArray[0].trim();
				countryName = "";
			}
			
			checkInfo( ); 
		} else {
			Toast toast = Toast.makeText( getBaseContext(), "Must Enter City Name", Toast.LENGTH_SHORT );
			toast.setGravity( Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0 );
			toast.show();
		}
	}

	public void checkInfo() {
		DBManager dbObj = new DBManager( InputDialogClass.this );
		dbObj.open();

		// Apostrophes are removed from both names before they are passed to getCityInfo.
		countryName = countryName.replace("'","");
		cityName = cityName.replace("'","");
		Cursor c = dbObj.getCityInfo( countryName, cityName );

		if ( c.moveToFirst() ) {
			String city = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_CITY ) ); 
			String country = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_COUNTRY ) );
			String latd = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_LATITUDE) );
			String longt = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_LONGITUDE ) );
			String timeZone = c.getString( c.getColumnIndex( ((GlobalClass) getApplication()).FLD_TIME_ZONE) );

			// checking time zone only primary part from string
			int lastIndx=0;
			
			lastIndx = timeZone.indexOf(")");
			
			// Keeps the text between the first character and the first ')': a value "(X) Y" gives
			// "X", and a value with no ')' makes substring throw.
			String zone = timeZone.substring(1, lastIndx);
			Log.e("Time Zone", timeZone);

			// when all given information is correct, then saving values to preferences now 

			locPref.setLocation(city, country, latd, longt, zone);
			c.close();

			finish();
		} else {
			Toast toast = Toast.makeText( getBaseContext(), "Please Provide Correct Country and City Name", Toast.LENGTH_SHORT );
			toast.setGravity( Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0 );
			toast.show();
			c.close();
		}
		dbObj.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideSoftKeyboard();
		// Any pause, such as switching apps, closes the dialog and discards the typed text.
		finish();
	}
	 public void hideSoftKeyboard() {
	    	InputMethodManager inputMethodManager = 
	        (InputMethodManager)  getSystemService(Activity.INPUT_METHOD_SERVICE);
	    	inputMethodManager.hideSoftInputFromWindow(editCity.getWindowToken(), 0);
	    }
}
