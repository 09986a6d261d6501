/*
 * Tests the manual prayer-time correction. A stored Fajr time is shifted through the offset list,
 * then the new time and the offset text are saved in SharedPreferenceManager, shown on screen, and
 * an alarm is set. addTime and subTime are also checked on 12-hour strings across noon and
 * midnight.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import utils.SharedPreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ManualTest {

	@Test
	public void correctionIsStoredShownAndAlarmSet() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferenceManager spm = new SharedPreferenceManager(app);
		// The time is saved before the screen opens, so the screen has a Fajr time to correct.
		spm.putString("fajar", "05:30 am");
		ManualActivity manual = Screens.fromMenu(R.id.menu_correction, ManualActivity.class);
		assertEquals("0 minute", Screens.text(manual, R.id.minFajar));

		manual.findViewById(R.id.llFajar).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.timeList);
		// Position p holds the offset p - 60.
		shadowOf(list).performItemClick(55);

		// The stored time itself is replaced: 05:30 am minus 5 minutes gives 05:25 am, and the
		// offset text is kept under "fajara".
		assertEquals("05:25 am", spm.getString("fajar"));
		assertEquals("-5 minutes", spm.getString("fajara"));
		assertEquals("-5 minutes", Screens.text(manual, R.id.minFajar));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// "1" is the ID that AlarmReceiver reads as Fajr, and the alarm fires at the corrected
		// 05:25.
		assertEquals("1", shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID"));
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(5, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(25, time.get(Calendar.MINUTE));
	}

	@Test
	public void correctionCrossesNoonAndMidnight() {
		ManualActivity manual = new ManualActivity();
		assertEquals("06:05 am", manual.addTime("05:50 am", 15));
		// 11:55 am plus 10 minutes crosses noon to 12:05 pm, and 12:55 pm plus 10 goes to 01:05
		// pm, not 13:05.
		assertEquals("12:05 pm", manual.addTime("11:55 am", 10));
		assertEquals("01:05 pm", manual.addTime("12:55 pm", 10));
		// After 11:55 pm the clock wraps to 12:05 am, with no date involved.
		assertEquals("12:05 am", manual.addTime("11:55 pm", 10));
		// subTime takes the offset as a negative number of minutes, while addTime takes a positive
		// one.
		assertEquals("04:55 am", manual.subTime("05:10 am", -15));
		assertEquals("11:55 am", manual.subTime("12:05 pm", -10));
		assertEquals("12:55 pm", manual.subTime("01:05 pm", -10));
		assertEquals("11:55 pm", manual.subTime("12:05 am", -10));
	}
}
