/*
 * Opens Settings from the launcher menu, picks spinner positions and saves them. It then reopens
 * the screen to check that the saved choices are shown, opens Help, and checks that a cancelled
 * change leaves the saved values untouched.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preferences.SharedPref_stepbystep;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsSavedCancelledAndHelpShown() {
		SettingsActivity settings = Screens.fromMenu(R.id.menu_settings, SettingsActivity.class);
		((Spinner) settings.findViewById(R.id.spinner_juristic)).setSelection(1);
		((Spinner) settings.findViewById(R.id.spinner_method)).setSelection(2);
		((Spinner) settings.findViewById(R.id.spinner_adjstmnt)).setSelection(3);
		// Buttons are found by the text they show, as a user would find them.
		Screens.click(settings, "Save");
		assertTrue(settings.isFinishing());
		// Spinner positions 1, 2 and 3 are saved as 2, 3 and 4, one above each position.
		assertSettings(2, 3, 4);

		// Opened again, the spinners show the saved choices.
		settings = Screens.fromMenu(R.id.menu_settings, SettingsActivity.class);
		assertEquals("Hanafi", ((Spinner) settings.findViewById(R.id.spinner_juristic)).getSelectedItem());
		assertEquals("Karachi", ((Spinner) settings.findViewById(R.id.spinner_method)).getSelectedItem());
		assertEquals("OneSeventh", ((Spinner) settings.findViewById(R.id.spinner_adjstmnt)).getSelectedItem());

		Screens.click(settings, "Help");
		// next() fails unless the intent started by Help names AdvanceInstrctAcivity.
		Screens.next(settings, AdvanceInstrctAcivity.class);
		// A choice changed and then cancelled leaves the saved settings as they were.
		((Spinner) settings.findViewById(R.id.spinner_method)).setSelection(0);
		Screens.click(settings, "Cancel");
		assertTrue(settings.isFinishing());
		assertSettings(2, 3, 4);
	}

	static void assertSettings(int juristic, int method, int adjustment) {
		HashMap<String, Integer> saved = new SharedPref_stepbystep(org.robolectric.RuntimeEnvironment.getApplication()).getSettings();
		// A key missing from the map would unbox null and throw instead of failing the assertion.
		assertEquals(juristic, (int) saved.get(SharedPref_stepbystep.JURISTIC));
		assertEquals(method, (int) saved.get(SharedPref_stepbystep.CALCULATION_METHOD));
		assertEquals(adjustment, (int) saved.get(SharedPref_stepbystep.LATITUDE_ADJUSTMENT));
	}
}
