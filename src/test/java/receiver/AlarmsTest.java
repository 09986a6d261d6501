/*
 * Checks that the prayer alarms are rebuilt from the five times stored before each test. A boot
 * broadcast schedules one daily repeating alarm for each enabled prayer, and a time change
 * broadcast does the same. Firing an alarm's PendingIntent posts that prayer's notification, and
 * setAlarmTime turns 12-hour times into the next matching moment. The helpers find an alarm by its
 * request code, which is also the prayer id from 1 to 5.
 */
package receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import preferences.SharedPref_stepbystep;

import utils.SharedPreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	Application app;
	AlarmManager alarms;

	@Before
	public void storeTimes() {
		app = RuntimeEnvironment.getApplication();
		alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		SharedPreferenceManager spm = new SharedPreferenceManager(app);
		// Times stored in the "hh:mm am/pm" form that the receivers parse.
		spm.putString("fajar", "05:30 am");
		spm.putString("zuhur", "12:30 pm");
		spm.putString("asar", "04:15 pm");
		spm.putString("maghrib", "06:05 pm");
		spm.putString("isha", "07:30 pm");
	}

	@Test
	public void bootReregistersEnabledAlarms() {
		// Zuhr's alarm is set off; the other four stay on.
		new SharedPref_stepbystep(app).setAlarmClocks(true, false, false, true, true, true);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		// One alarm per enabled prayer, so four here.
		assertEquals(4, scheduled.size());
		for (ScheduledAlarm alarm : scheduled) {
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
			// Each first trigger is in the future, so a time already past today must fall on the
			// next day.
			assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		}
		// Id 3 is Asar, stored as 04:15 pm, so 16:15.
		assertHourMinute(16, 15, nextFor(3));
	}

	@Test
	public void timeOrZoneChangeReregistersAlarms() {
		// Any other action leaves the alarms alone.
		new DateTimeChangeReceiver().onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

		app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// Here no alarm was switched off in preferences, and all five are scheduled.
		assertEquals(5, shadowOf(alarms).getScheduledAlarms().size());
		assertHourMinute(5, 30, nextFor(1));
	}

	@Test
	public void alarmPostsItsPrayersNotification() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Sending the PendingIntent does what AlarmManager would do when Maghrib's alarm fires.
		findAlarm(4).operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The notification id is the prayer id, 4 for Maghrib.
		Notification notification = shadowOf(manager).getNotification(4);
		assertEquals("Maghrib", shadowOf(notification).getContentTitle());
		assertEquals("It is time for Maghrib prayer", shadowOf(notification).getContentText());
	}

	@Test
	public void breakTimeReadsTwelveOClockAndAmPm() {
		BootReciever receiver = new BootReciever();
		// 12 am is hour 0, 12 pm is hour 12 and 1 pm is hour 13, each within the next 24 hours.
		assertHourMinute(0, 10, receiver.setAlarmTime(12, 10, "am").getTimeInMillis());
		assertHourMinute(12, 10, receiver.setAlarmTime(12, 10, "pm").getTimeInMillis());
		assertHourMinute(13, 5, receiver.setAlarmTime(1, 5, "pm").getTimeInMillis());
		assertHourMinute(11, 59, receiver.setAlarmTime(11, 59, "am").getTimeInMillis());
	}

	ScheduledAlarm findAlarm(int id) {
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == id) {
				return alarm;
			}
		}
		throw new AssertionError("no alarm " + id);
	}

	long nextFor(int id) {
		ScheduledAlarm alarm = findAlarm(id);
		// The alarm's intent carries the prayer id as text under "ID".
		assertEquals(String.valueOf(id), shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID"));
		return alarm.getTriggerAtMs();
	}

	/**
	 * The alarm falls at that time of day, within the next 24 hours.
	 */
	static void assertHourMinute(int hour, int minute, long millis) {
		// Calendar.getInstance() uses the default zone, so the hour and minute are read in the
		// same zone the receivers use to build the time.
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		assertEquals(hour, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, time.get(Calendar.MINUTE));
		// One second of slack allows a time that has only just been passed.
		assertTrue(millis > System.currentTimeMillis() - 1000);
		assertTrue(millis <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
	}
}
