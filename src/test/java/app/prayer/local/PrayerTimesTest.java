/*
 * Checks the launcher's prayer times for a saved city, with Karachi saved in preferences before
 * each test. The first test checks that each of the five times is stored as "hh:mm am/pm", shown
 * as "Name time", held in the application's list and set as an alarm. The second test changes the
 * juristic setting and the Fajr correction, then resumes the screen and checks that the stored and
 * shown times move by the expected amounts. The helpers alarm() and minutes() turn scheduled
 * alarms and stored strings into forms the test can compare.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import application.GlobalClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import preferences.LocationPref;
import preferences.SharedPref_stepbystep;

import utils.SharedPreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {

	Application app;
	SharedPreferenceManager spm;

	@Before
	public void chooseKarachi() {
		app = RuntimeEnvironment.getApplication();
		spm = new SharedPreferenceManager(app);
		// Runs before each test, so every activity built below finds a city already chosen; the
		// Zuhr range checked later assumes times in Karachi's own GMT+5:00 zone.
		new LocationPref(app).setLocation("Karachi", "Pakistan", "24.8607", "67.0011", "GMT+5:00");
	}

	@Test
	public void todaysTimesComputedStoredAndShown() {
		// setup() takes the activity through create, start and resume, so the times are ready once
		// it returns.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		String shown = Screens.text(activity, R.id.tv_prayer_times);
		assertTrue(shown.startsWith("Karachi\n"));
		GlobalClass global = (GlobalClass) activity.getApplication();
		// One index ties together KEYS, NAMES, the application list and alarm request code i + 1,
		// so all four are expected in the same prayer order, Fajr first.
		for (int i = 0; i < MainActivity.KEYS.length; i++) {
			String time = spm.getString(MainActivity.KEYS[i]);
			// The form BootReciever and ManualActivity read.
			assertTrue(time, time.matches("\\d\\d:\\d\\d [ap]m"));
			assertTrue(shown.contains(MainActivity.NAMES[i] + " " + time));
			assertEquals(time, global.prayerTimes_12Hour.get(i));
			assertEquals(time, alarm(i + 1));
		}
		// In Karachi's own zone noon prayer falls a little after 12 all year round.
		int zuhur = minutes(spm.getString("zuhur"));
		// 12:10 to 12:50 exclusive, which is 730 to 770 minutes after midnight.
		assertTrue(zuhur > 12 * 60 + 10 && zuhur < 12 * 60 + 50);
		assertTrue(minutes(spm.getString("fajar")) < minutes(spm.getString("zuhur")));
		assertTrue(minutes(spm.getString("maghrib")) < minutes(spm.getString("isha")));
	}

	@Test
	public void juristicMethodAndCorrectionMoveTheTimes() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		int fajar = minutes(spm.getString("fajar"));
		int asar = minutes(spm.getString("asar"));

		// Juristic 2 is the value the Settings screen saves for its second choice, "Hanafi"
		// (SettingsTest saves spinner position 1 as 2).
		new SharedPref_stepbystep(app).saveSettings(2, 1, 1);
		// The Fajr correction is kept as text under its own key; the times are expected to be
		// recomputed from it on the next resume.
		spm.putString("fajara", "-5 minutes");
		// Pausing and resuming the same activity is what makes it read the new settings.
		controller.pause().resume();

		assertEquals(fajar - 5, minutes(spm.getString("fajar")));
		// Hanafi Asar starts when a shadow is twice, not once, its object's length.
		int later = minutes(spm.getString("asar")) - asar;
		// Hanafi Asar must come 21 to 89 minutes after the default one.
		assertTrue(later > 20 && later < 90);
		assertTrue(Screens.text(controller.get(), R.id.tv_prayer_times).contains("Asar " + spm.getString("asar")));

		// The correction changed to -3 on its screen: back on the launcher, Fajr rings when shown.
		shadowOf(controller.get()).clickMenuItem(R.id.menu_correction);
		Screens.next(controller.get(), ManualActivity.class).findViewById(R.id.llFajar).performClick();
		// The test expects position 57 of the dialog's list to be the -3 entry, which the
		// assertions below check.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.timeList)).performItemClick(57);
		controller.pause().resume();
		// Drains work posted to the main looper, so the stored and shown times are final before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(fajar - 3, minutes(spm.getString("fajar")));
		assertTrue(Screens.text(controller.get(), R.id.tv_prayer_times).contains("Fajr " + spm.getString("fajar")));
		// Request code 1 is Fajr, so its alarm must have moved to the corrected time.
		assertEquals(spm.getString("fajar"), alarm(1));
	}

	/**
	 * When the alarm of prayer id (1 Fajr to 5 Isha) rings, written as the times are stored.
	 */
	static String alarm(int id) {
		// Finds the alarm whose PendingIntent has the prayer id as its request code, then formats
		// its trigger time in the default zone as lower-case "hh:mm am/pm" (05:30 PM becomes
		// "05:30 pm").
		AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
		for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == id) {
				return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(alarm.getTriggerAtMs()))
						.toLowerCase(Locale.US);
			}
		}
		// No alarm for that id gives null, which fails any assertEquals against a stored time.
		return null;
	}

	static int minutes(String time) {
		// "05:30 pm" splits on the colon and the space into "05", "30" and "pm"; the string must
		// have exactly that form or parsing fails.
		String[] parts = time.split("\\s|:");
		// hour % 12 turns 12 into 0, so "12:10 am" gives 10 and "12:10 pm" gives 730, while "05:30
		// pm" gives 5 * 60 + 30 + 720 = 1050.
		return Integer.parseInt(parts[0]) % 12 * 60 + Integer.parseInt(parts[1]) + (parts[2].equals("pm") ? 720 : 0);
	}
}
