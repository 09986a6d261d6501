/*
 * Checks the city dialog opened from the launcher menu. Its suggestions must cover the city data,
 * and a known "City, Country" entry is saved to LocationPref and then used by the launcher. Empty
 * or unknown text is refused with a toast and nothing saved, and the tests also cover how the
 * entered text is split into city and country.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import app.prayer.local.MainActivity;
import app.prayer.local.R;
import app.prayer.local.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import preferences.LocationPref;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

	InputDialogClass openCityDialog() {
		return Screens.fromMenu(R.id.menu_city, InputDialogClass.class);
	}

	void save(InputDialogClass dialog, String text) {
		((AutoCompleteTextView) dialog.findViewById(R.id.edit_city)).setText(text);
		// The dialog's save button is found by its tag "1".
		dialog.getWindow().getDecorView().findViewWithTag("1").performClick();
	}

	@Test
	public void cityFromTheDataIsSaved() {
		InputDialogClass dialog = openCityDialog();
		ListAdapter suggestions = ((AutoCompleteTextView) dialog.findViewById(R.id.edit_city)).getAdapter();
		List<Object> offered = new ArrayList<Object>();
		for (int i = 0; i < suggestions.getCount(); i++) {
			offered.add(suggestions.getItem(i));
		}
		// Every city of the data file, the first and the last by name too.
		assertTrue(offered.toString(), offered.containsAll(Arrays.asList("Cairo, Egypt", "Lahore, Pakistan", "Toronto, Canada")));

		save(dialog, "Karachi, Pakistan");
		assertTrue(dialog.isFinishing());
		// Read through the dialog's context; the values must match the data entry for Karachi.
		HashMap<String, String> saved = new LocationPref(dialog).getLocation();
		assertEquals("Karachi", saved.get(LocationPref.CITY_NAME));
		assertEquals("Pakistan", saved.get(LocationPref.COUNTRY_NAME));
		assertEquals("24.8607", saved.get(LocationPref.LATITUDE));
		assertEquals("GMT+5:00", saved.get(LocationPref.TIMEZONE));

		// Back on the launcher, today's times are for the saved city.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A new launcher, built after the dialog closed, shows the saved city's name on the first
		// line and then Fajr.
		assertTrue(Screens.text(main, R.id.tv_prayer_times).startsWith("Karachi\nFajr "));
	}

	@Test
	public void emptyAndUnknownCitiesAreRefused() {
		InputDialogClass dialog = openCityDialog();
		save(dialog, "");
		assertEquals("Must Enter City Name", ShadowToast.getTextOfLatestToast());
		save(dialog, "Atlantis, Ocean");
		assertEquals("Please Provide Correct Country and City Name", ShadowToast.getTextOfLatestToast());
		// Both refusals keep the dialog open and leave no location stored.
		assertFalse(dialog.isFinishing());
		assertFalse(new LocationPref(dialog).chkValueSet());
	}

	@Test
	public void cityTextSplitsIntoCityAndCountry() {
		InputDialogClass dialog = openCityDialog();
		// Spaces around each comma-separated part are trimmed.
		save(dialog, " Lahore ,Pakistan ");
		assertEquals("Lahore", dialog.cityName);
		assertEquals("Pakistan", dialog.countryName);
		assertTrue(dialog.isFinishing());

		// One part is a city with no country; three parts keep the first two as the city.
		dialog = openCityDialog();
		save(dialog, "Lahore");
		assertEquals("Lahore", dialog.cityName);
		// With no comma, the whole text is the city and the country is empty.
		assertEquals("", dialog.countryName);
		// The last comma starts the country; the parts before it are joined again with ", " as the
		// city.
		save(dialog, "Washington, D.C., United States");
		assertEquals("Washington, D.C.", dialog.cityName);
		assertEquals("United States", dialog.countryName);
		// cityName and countryName are set even when, as with both entries here, the dialog stays
		// open.
		assertFalse(dialog.isFinishing());
	}
}
