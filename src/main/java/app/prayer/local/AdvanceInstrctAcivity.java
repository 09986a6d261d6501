/*
 * Shows the advance_instrct layout without a title bar; the feature request must come before
 * setContentView.
 */
package app.prayer.local;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AdvanceInstrctAcivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.advance_instrct);
	}
}
