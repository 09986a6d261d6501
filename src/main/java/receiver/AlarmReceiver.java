package receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prayer.local.R;

/**
 * Fired by the daily prayer alarms. The "ID" extra, "1" to "5", names the prayer and is also the
 * notification id, so each prayer replaces its own earlier notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "prayer_alarms";
	private static final String[] PRAYERS = { "Fajr", "Zuhr", "Asar", "Maghrib", "Isha" };

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = Integer.parseInt(intent.getStringExtra("ID"));
		String prayer = PRAYERS[id - 1];

		NotificationManager manager = context.getSystemService(NotificationManager.class);
		// Creating a channel that already exists does nothing.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Prayer alarms",
				NotificationManager.IMPORTANCE_HIGH));

		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon_about)
				.setContentTitle(prayer)
				.setContentText("It is time for " + prayer + " prayer")
				.build();
		manager.notify(id, notification);
	}
}
