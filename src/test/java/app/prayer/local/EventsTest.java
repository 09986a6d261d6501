/*
 * Robolectric tests open the events screen and the Hijri adjustment dialog through
 * Screens.fromMenu and compare what they show with java.time's HijrahDate. The helpers read one
 * list row as "hijri text|gregorian text", read the year label, work out the expected Gregorian
 * date of a day in Hijri month 12, and click a view by id or by tag a given number of times. The
 * expected values are computed from the clock, so they follow the current Hijri year.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import application.GlobalClass;

import dialogs.EventsActivity;
import dialogs.SettingsDialog;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.DateAdjustmentPref;

/**
 * Islamic events by Hijri year, and the Hijri date adjustment that moves them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * Gives the day without a leading zero, the full month name and a four-digit year.
	 * Locale.ENGLISH keeps the month names the same on any machine.
	 */
	static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH);

	static String row(Activity events, int position) {
		ListView list = (ListView) events.findViewById(R.id.listView);
		// The shadow lays out the list's rows; without this step getChildAt would have no children
		// to return.
		shadowOf(list).populateItems();
		View row = list.getChildAt(position);
		return ((TextView) row.findViewById(R.id.tv_hijri_days)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_gre_dates)).getText();
	}

	static String year(Activity events) {
		return ((TextView) events.findViewById(R.id.tv_hijri_year)).getText().toString();
	}

	/**
	 * Converts day `day` of Hijri month 12 to a Gregorian date and moves it back `shift` days, so
	 * day(y, 10, 2) is two days before the plain conversion of the 10th.
	 */
	static String day(int year, int day, int shift) {
		return LocalDate.from(HijrahDate.of(year, 12, day)).minusDays(shift).format(SHOWN);
	}

	static void press(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	/**
	 * Dialog buttons are found by string tag. In the tests below, "1" lowers the shown number, "2"
	 * raises it, and "3" and "4" store a value and close the dialog.
	 */
	static void press(Activity dialog, String tag, int times) {
		for (int i = 0; i < times; i++) {
			dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
		}
	}

	@Test
	public void eventsOfThisHijriYear() {
		int current = HijrahDate.now().get(ChronoField.YEAR);
		Activity events = Screens.fromMenu(R.id.menu_events, EventsActivity.class);
		assertEquals(String.valueOf(current), year(events));
		// Rows 6 and 7 hold the 9th and 10th of month 12 of that year.
		assertEquals("Hajj Day|" + day(current, 9, 0), row(events, 6));
		assertEquals("Eid-ul-Adha|" + day(current, 10, 0), row(events, 7));
		// Spaces are stripped, so the check ignores how the dashes are padded.
		assertEquals("Lailatul-Qadr|--------", row(events, 4).replace(" ", ""));
	}

	@Test
	public void yearsStayWithinHundredEitherSide() {
		int current = HijrahDate.now().get(ChronoField.YEAR);
		Activity events = Screens.fromMenu(R.id.menu_events, EventsActivity.class);
		// Starting from the current year, the first 100 presses reach current + 100 and the 101st
		// is ignored.
		press(events, R.id.btn_next, 101);
		assertEquals(String.valueOf(current + 100), year(events));
		assertEquals("Eid-ul-Adha|" + day(current + 100, 10, 0), row(events, 7));
		// One step back shows the screen is not stuck at the limit.
		press(events, R.id.btn_prev, 1);
		assertEquals(String.valueOf(current + 99), year(events));
		// From current + 99, 199 presses reach current - 100, and the 200th is ignored at the
		// lower limit.
		press(events, R.id.btn_prev, 200);
		assertEquals(String.valueOf(current - 100), year(events));
		assertEquals("Eid-ul-Adha|" + day(current - 100, 10, 0), row(events, 7));
		press(events, R.id.btn_next, 1);
		assertEquals(String.valueOf(current - 99), year(events));
	}

	@Test
	public void savedAdjustmentMovesEventDates() {
		Activity dialog = Screens.fromMenu(R.id.menu_hijri, SettingsDialog.class);
		press(dialog, "2", 2);
		assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
		press(dialog, "4", 1);
		assertTrue(dialog.isFinishing());
		// "4" stores the shown number plus 2, so the shown 2 is saved as 4.
		assertEquals(4, new DateAdjustmentPref(RuntimeEnvironment.getApplication()).getAdjustmentValue());
		assertEquals(4, ((GlobalClass) RuntimeEnvironment.getApplication()).dateAdjustment);

		// The events screen shifts by the shown 2 days, not the stored 4. The expected year is
		// therefore the one two days from now, which matters near the Hijri new year.
		int year = HijrahDate.from(LocalDate.now().plusDays(2)).get(ChronoField.YEAR);
		Activity events = Screens.fromMenu(R.id.menu_events, EventsActivity.class);
		assertEquals(String.valueOf(year), year(events));
		assertEquals("Eid-ul-Adha|" + day(year, 10, 2), row(events, 7));
	}

	@Test
	public void adjustmentBoundsAndDefault() {
		Activity dialog = Screens.fromMenu(R.id.menu_hijri, SettingsDialog.class);
		TextView number = (TextView) dialog.findViewById(R.id.tv_number);
		assertEquals("0", number.getText().toString());
		// Six decrements from 0 stop at the lower bound of -5, so the sixth press is ignored.
		press(dialog, "1", 6);
		assertEquals("-5", number.getText().toString());
		// The shown -5 plus 2 is stored as -3.
		press(dialog, "4", 1);
		assertEquals(-3, new DateAdjustmentPref(RuntimeEnvironment.getApplication()).getAdjustmentValue());

		dialog = Screens.fromMenu(R.id.menu_hijri, SettingsDialog.class);
		number = (TextView) dialog.findViewById(R.id.tv_number);
		// When reopened, the dialog shows the stored -3 minus 2, so the display returns to what
		// was shown before.
		assertEquals("-5", number.getText().toString());
		// Twelve increments from -5 stop at the upper bound of 5.
		press(dialog, "2", 12);
		assertEquals("5", number.getText().toString());
		press(dialog, "1", 1);
		assertEquals("4", number.getText().toString());
		// "3" stores the shown number minus 2, so the shown 4 is saved as 2, and then the dialog
		// closes.
		press(dialog, "3", 1);
		assertTrue(dialog.isFinishing());
		assertEquals(2, new DateAdjustmentPref(RuntimeEnvironment.getApplication()).getAdjustmentValue());
		assertEquals(2, ((GlobalClass) RuntimeEnvironment.getApplication()).dateAdjustment);
	}
}
