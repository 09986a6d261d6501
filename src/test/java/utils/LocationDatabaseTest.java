/*
 * Adds two rows and checks that getAllLocations returns each row as its five fields joined by
 * "@@@", in insertion order. Truncating empties the table, and adding still works afterwards.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDatabaseTest {

	@Test
	public void locationsAddedListedAndTruncated() {
		LocationDatabase db = new LocationDatabase(RuntimeEnvironment.getApplication());
		db.addLocation("Memon Masjid", "Bolton Market", "1.2", "24.8519", "67.0065");
		// A null field is read back as the text "null".
		db.addLocation("Noor Masjid", "Kharadar", null, "24.8495", "66.999");
		assertEquals(Arrays.asList("Memon Masjid@@@Bolton Market@@@1.2@@@24.8519@@@67.0065",
				"Noor Masjid@@@Kharadar@@@null@@@24.8495@@@66.999"), db.getAllLocations());

		db.truncateLocationData();
		assertTrue(db.getAllLocations().isEmpty());
		db.addLocation("Memon Masjid", "Bolton Market", "1.2", "24.8519", "67.0065");
		assertEquals(1, db.getAllLocations().size());
	}
}
