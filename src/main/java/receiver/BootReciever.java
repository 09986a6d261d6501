/*
 * Reschedules the five daily prayer alarms whenever any broadcast reaches this receiver, since the
 * action is not checked. onReceive stores the context, then for each enabled prayer passes its
 * saved time string to breakTime, which parses it, gets the next future moment from setAlarmTime
 * and registers a daily repeating wakeup alarm for AlarmReceiver through setAlarmEveryDay.
 */
package receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;

import preferences.AlarmSharedPref;

import utils.SharedPreferenceManager;

public class BootReciever extends BroadcastReceiver {
    Context context;
    AlarmSharedPref alarmObj;


    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("AlarmServiceBroadcastReciever", "onReceive()");
        this.context = context;
        alarmObj = new AlarmSharedPref(context);
        SharedPreferenceManager spm = new SharedPreferenceManager(context);
        HashMap<String, Boolean> alarm = alarmObj.checkAlarms();

        // Indexes 1 to 5 serve as both the ID extra and the PendingIntent request code; only the
        // dawn entry passes true for CHKFAJAR.
        if (alarm.get("chkFajar")) {
            breakTime(1, spm.getString("fajar"), true);
        }

        if (alarm.get("chkZuhar")) {
            breakTime(2, spm.getString("zuhur"), false);
        }

        if (alarm.get("chkAsar")) {
            breakTime(3, spm.getString("asar"), false);
        }

        if (alarm.get("chkMaghrib")) {
            breakTime(4, spm.getString("maghrib"), false);
        }

        if (alarm.get("chkIsha")) {
            breakTime(5, spm.getString("isha"), false);
        }
    }
    public void breakTime(int index, String time, boolean chkFajar){
        Calendar c1;
        String[] timeArray;
        // Splits on whitespace or a colon, so "5:30 pm" gives hour 5, minute 30 and marker pm; the
        // string needs at least three parts.
        timeArray = time.split("\\s|:");
        String hour = timeArray[0];
        String min = timeArray[1];
        String am_pm = timeArray[2];

        Log.v("Alarm Time " + index, hour+":"+min+" "+am_pm);
        c1 = setAlarmTime(Integer.parseInt(hour), Integer.parseInt(min), am_pm);
        setAlarmEveryDay(c1, index, chkFajar);
    }

    public Calendar setAlarmTime(int hour, int min, String am_pm) {
        Calendar time = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, so 12 maps to 0: 12 am becomes midnight and 12 pm becomes
        // noon.
        if (hour == 12) {
            time.set(Calendar.HOUR, 0);
        } else {
            time.set(Calendar.HOUR, hour);
        }
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Any marker other than exactly "am" selects PM.
        if(am_pm.equals("am")) {
            time.set(Calendar.AM_PM, Calendar.AM);
        } else{
            time.set(Calendar.AM_PM, Calendar.PM);
        }
        // A moment already past today moves one day ahead, so 5:30 pm computed at 6 pm first fires
        // tomorrow at 5:30 pm.
        if (System.currentTimeMillis() > time.getTimeInMillis()) {
            long add = AlarmManager.INTERVAL_DAY;
            long oldTime = time.getTimeInMillis();
            time.setTimeInMillis(oldTime + add);
        }
        return time;
    }
    public void setAlarmEveryDay(Calendar targetCal, int id, boolean chkFajar) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("ID", String.valueOf(id));
        intent.putExtra("CHKFAJAR", chkFajar);

        // Using the prayer index as request code gives each prayer one slot, so rescheduling
        // replaces its earlier alarm and FLAG_UPDATE_CURRENT refreshes the extras.
        PendingIntent pendingIntent  = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent );
    }
}
