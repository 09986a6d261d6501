/*
 * Rebuilds the enabled prayer alarms after the device clock or time zone changes, because alarms
 * set in absolute milliseconds would otherwise keep firing at the old wall-clock times. For either
 * action, onReceive reads the enabled flags and stored times, then each enabled prayer goes
 * through breakTime for parsing, setAlarmTime for the next future moment and setAlarmEveryDay for
 * a daily wakeup alarm aimed at AlarmReceiver. Other actions are ignored and leave the context
 * field unset, which setAlarmEveryDay needs.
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

public class DateTimeChangeReceiver extends BroadcastReceiver {
    Context context;
    AlarmSharedPref alarmObj;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only these two actions move wall-clock time; for any other action nothing is
        // rescheduled.
        if(action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_TIME_CHANGED)){
            this.context = context;
            alarmObj = new AlarmSharedPref(context);
            SharedPreferenceManager spm = new SharedPreferenceManager(context);
            HashMap<String, Boolean> alarm = alarmObj.checkAlarms();

            if (alarm.get("chkFajar")) {
                // Dawn is the only prayer sent with the CHKFAJAR flag set; the numbers 1 to 5
                // identify each prayer's alarm.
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
    }
    public void breakTime(int index, String time, boolean chkFajar){
        Calendar c1;
        String[] timeArray;
        // A time such as "12:05 am" splits into 12, 05 and am; fewer than three parts cannot be
        // read.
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
        // With HOUR limited to 0 to 11, an input of 12 is stored as 0, so 12:05 am is just after
        // midnight.
        if (hour == 12) {
            time.set(Calendar.HOUR, 0);
        } else {
            time.set(Calendar.HOUR, hour);
        }
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Only the exact lowercase "am" gives AM; every other marker is treated as PM.
        if(am_pm.equals("am")) {
            time.set(Calendar.AM_PM, Calendar.AM);
        } else{
            time.set(Calendar.AM_PM, Calendar.PM);
        }
        // Times already passed are pushed forward by one day, so the first firing is always in the
        // future.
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

        // The request code equals the prayer index, so a new registration for the same prayer
        // overwrites the old alarm instead of adding a second one.
        PendingIntent pendingIntent  = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent );
    }

}
