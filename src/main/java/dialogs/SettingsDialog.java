/*
 * Edits a date adjustment kept in DateAdjustmentPref and mirrored in GlobalClass.dateAdjustment.
 * The stored value is shown minus 2, so a stored 2 reads as 0. Minus and plus change only the
 * in-memory value, within -3 to 7 (shown as -5 to 5). Nothing is saved until the default or
 * upgrade button is tapped; either one writes to both places and closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.prayer.local.R;

import application.GlobalClass;

import preferences.DateAdjustmentPref;

public class SettingsDialog extends Activity {

	public static final int btnMinus = 1;
	public static final int btnPlus = 2;
	public static final int btnDefault =3;
	public static final int btnUpgrade =4;
	int value;
	TextView tvNumber;
	DateAdjustmentPref adjustPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_dialog);

		adjustPref = new DateAdjustmentPref(SettingsDialog.this);

		tvNumber = (TextView) findViewById(R.id.tv_number);

		value = adjustPref.getAdjustmentValue();

		tvNumber.setText(String.valueOf(value - 2));

		
	}

	
	
	
	// When user is click any button of this dialog calling this function  
	public void onButtonClick(View view) {
		Integer btnClick = Integer.parseInt( view.getTag().toString() );
		if ( btnClick != null )
			switch ( btnClick ) {
				case btnMinus:
						// Decrement first, then check: at -3 the value briefly becomes -4, the
						// label is left alone and the value is clamped back to -3.
						value = value-1;
						if(value >= -3)
							tvNumber.setText(String.valueOf(value - 2));
						if(value < -3)
							value = -3;
						break;

				case btnPlus:
					value = value+1;
					if(value <= 7)
						tvNumber.setText(String.valueOf(value - 2));
					if(value > 7)
						value = 7;
					break;
					
				// Resets to a stored 2, which the label shows as 0.
				case btnDefault:
					// save value in preferences	
					adjustPref.setAdjustmentValue(2);
					// Setting value in global class
					((GlobalClass)getApplication()).dateAdjustment = 2;
					finish();
					break;

				case btnUpgrade:
					Log.v("Value", String.valueOf(value));
					// save value in preferences	
					adjustPref.setAdjustmentValue(value);
					// Setting value in global class
					((GlobalClass)getApplication()).dateAdjustment = value;
					
					finish();
					break;
			}
	}
	

	

}
