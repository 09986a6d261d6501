/*
 * Lets the user pick three prayer-time settings with spinners and stores them through
 * SharedPref_stepbystep as 1-based codes. onCreate loads the saved codes with chkSavedData before
 * the spinners exist. It then builds one adapter per option array and selects position code - 1,
 * so each array's order must match its code numbering. onSaveClick turns the spinner positions
 * back into codes and saves them, while onCancelClick saves the codes read at start; both then
 * close the activity.
 */
package app.prayer.local;

import adapters.SpinnerAdapterArray;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import java.util.HashMap;

import preferences.SharedPref_stepbystep;

public class SettingsActivity extends Activity{

	Spinner juristicSpinner, methodSpinner, adjstmntSpinner;
	/**
	 * Saved settings codes, 1-based. The defaults of 1 are replaced by chkSavedData on create and
	 * by the spinner positions on save.
	 */
	int juristic = 1, method = 1, adjustment = 1;
	SharedPref_stepbystep settingsObj;
	String[] dataJuristic = {"Standard", "Hanafi"}; 
	/**
	 * Spinner labels in code order: index i is shown for code i + 1, e.g. "Karachi" at index 2 is
	 * method code 3.
	 */
	String[] dataMethod = { "MWL", "Makkah", "Karachi", "ISNA", "Tehran", "Egypt", "Jafari" };
	String[] dataAdjustment = { "None", "AngleBased", "MidNight", "OneSeventh" };
	/**
	 * Label text for each loaded code, filled by chkSavedData.
	 */
	String jHeader, mHeader, aHeader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_settings);
	    
	    settingsObj = new SharedPref_stepbystep(SettingsActivity.this);
	    
	    // Must run before the setSelection calls below, which read the codes it loads.
	    chkSavedData();

	    juristicSpinner = (Spinner) findViewById(R.id.spinner_juristic);
	    methodSpinner = (Spinner) findViewById(R.id.spinner_method);
	    adjstmntSpinner = (Spinner) findViewById(R.id.spinner_adjstmnt);

	    SpinnerAdapterArray adapterJstc = new SpinnerAdapterArray(SettingsActivity.this, R.layout.spinner_item, dataJuristic );
	    SpinnerAdapterArray adapterMethod = new SpinnerAdapterArray(SettingsActivity.this, R.layout.spinner_item, dataMethod );
	    SpinnerAdapterArray adapterAdjstmnt = new SpinnerAdapterArray(SettingsActivity.this, R.layout.spinner_item, dataAdjustment );
	    
	    juristicSpinner.setAdapter(adapterJstc);
	    methodSpinner.setAdapter(adapterMethod);
	    adjstmntSpinner.setAdapter(adapterAdjstmnt);
	    
	    // set selected values when activity is open 
	    juristicSpinner.setSelection(juristic - 1);
	    methodSpinner.setSelection(method - 1);
	    adjstmntSpinner.setSelection(adjustment - 1);
	}
	// when activity is opened and help button of this activity is touched
	public void onHelpClick(View view) {
		
		// Opens AdvanceInstrctAcivity on top; this activity stays in the back stack.
		Intent advncInstrct = new Intent(SettingsActivity.this, AdvanceInstrctAcivity.class);
		startActivity(advncInstrct);
	}
	
	// check the saved values of settings 
	public void chkSavedData() {

	    // A code outside the switch cases leaves the matching header unchanged.
	    HashMap<String, Integer> settingsData = settingsObj.getSettings();
	    // Unboxing each map value assumes getSettings supplies all three keys; a missing key
	    // yields null and a NullPointerException here.
	    juristic = settingsData.get(SharedPref_stepbystep.JURISTIC);
	    method = settingsData.get(SharedPref_stepbystep.CALCULATION_METHOD);
	    adjustment = settingsData.get(SharedPref_stepbystep.LATITUDE_ADJUSTMENT);
	    switch (juristic) {
	    case 1:
		jHeader = "Shafii";
		break;

	    case 2:
		jHeader = "Hanafi";
		break;
		
	    default:
		break;
	    }
	    
	    switch (method) {
	    case 1:
		mHeader = "MWL";
		break;

	    case 2:
		mHeader = "Makkah";
		break;
		
	    case 3:
			mHeader = "Karachi";
			break;

		case 4:
			mHeader = "ISNA";
			break;
		
		case 5:
			mHeader = "Tehran";
			break;

		case 6:
			mHeader = "Egypt";
			break;
		
		case 7:
			mHeader = "Jafari";
			break;
		
	    default:
		break;
	    }
	    
	    switch (adjustment) {
	    case 1:
		aHeader = "None";
		break;

	    case 2:
		aHeader = "AngleBased";
		break;
		
	    case 3:
			aHeader = "MidNight";
			break;

		case 4:
			aHeader = "OneSeventh";
			break;
		
	    default:
		break;
	    }

	}

	// when save button is touched of this activity
	public void onSaveClick(View view) {
	    // Positions are 0-based and codes 1-based, so picking "ISNA" at position 3 stores method
	    // 4.
	    juristic = juristicSpinner.getSelectedItemPosition() + 1;
	    method = methodSpinner.getSelectedItemPosition() + 1;
	    adjustment = adjstmntSpinner.getSelectedItemPosition() + 1;
	    settingsObj.saveSettings(juristic, method, adjustment);
	    
	    finish();
	}
	
	// when cancel button is touched of this activity
	public void onCancelClick(View view) {
	    // Cancel writes back the codes chkSavedData read, so the saved settings are kept whatever
	    // the spinners show.
	    settingsObj.saveSettings(juristic, method, adjustment);
	    finish();
	}	

}
