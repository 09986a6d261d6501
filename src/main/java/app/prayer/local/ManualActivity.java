/*
 * Lets the user shift each of five prayer alarms by -60 to +60 minutes and reschedules the
 * matching daily alarm. A row tap goes through correction to showNumberDialog. Its list click
 * shifts the "hh:mm am" time stored under the prayer key with addTime or subTime, saves it back,
 * and hands it to breakTime. breakTime parses it, setAlarmTime builds the next firing Calendar,
 * and setAlarmEveryDay registers a repeating broadcast. The picked label is saved under the prayer
 * key with "a" appended, and onCreate shows it.
 */
package app.prayer.local;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import preferences.AlarmSharedPref;

import receiver.AlarmReceiver;

import utils.SharedPreferenceManager;

public class ManualActivity extends Activity {

	/**
	 * Offset labels from "-60 minutes" to "60 minutes", 121 entries, so index 60 is "0 minute".
	 * The dialog list and its adapter both read this, and the click handler parses the number back
	 * from the text before the first space.
	 */
	ArrayList<String> numbersArray = new ArrayList<String>();
	SharedPreferenceManager spm;
	AlarmSharedPref alarmObj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manual_correction);
		alarmObj = new AlarmSharedPref(this);
		// Only 0, 1 and -1 take the singular word. The number must stay first and be followed by a
		// space, since the click handler splits on it.
		for (int i = -60; i <= 60; i++) {
			if (i == 0 || i == 1 || i == -1)
				numbersArray.add(i + " minute");
			else
				numbersArray.add(i + " minutes");
		}
		// Each TextView shows the label last picked for that prayer, read from the key ending in
		// "a". Those keys are written only by the dialog click handler.
		spm = new SharedPreferenceManager(this);
		((TextView) findViewById(R.id.minFajar)).setText(getDefault(spm
				.getString("fajara")));
		((TextView) findViewById(R.id.minZuhur)).setText(getDefault(spm
				.getString("zuhura")));
		((TextView) findViewById(R.id.minAsar)).setText(getDefault(spm
				.getString("asara")));
		((TextView) findViewById(R.id.minMaghrib)).setText(getDefault(spm
				.getString("maghriba")));
		((TextView) findViewById(R.id.minIsha)).setText(getDefault(spm
				.getString("ishaa")));
	}

	/**
	 * An empty stored label, as before any pick, is shown as "0 minute".
	 */
	String getDefault(String value) {
		if (value.equals("")) {
			return "0 minute";
		} else {
			return value;
		}
	}

	/**
	 * Maps the tapped row to its prayer's time key and the TextView that shows its offset. Any
	 * other view id does nothing.
	 */
	public void correction(View view) {

		switch (view.getId()) {
		case R.id.llFajar:
			showNumberDialog("fajar", R.id.minFajar);
			break;

		case R.id.llZuhur:
			showNumberDialog("zuhur", R.id.minZuhur);
			break;

		case R.id.llAsar:
			showNumberDialog("asar", R.id.minAsar);
			break;

		case R.id.llMaghrib:
			showNumberDialog("maghrib", R.id.minMaghrib);
			break;

		case R.id.llIsha:
			showNumberDialog("isha", R.id.minIsha);
			break;

		}
	}

	/**
	 * Opens a non-cancelable offset picker for one prayer, where Key names the stored time string
	 * and selectedTv the label to refresh. The dialog closes on Cancel, or after any list pick
	 * whether or not it succeeds.
	 */
	void showNumberDialog(final String Key, final int selectedTv) {
		final Dialog dialog = new Dialog(ManualActivity.this);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_time);
		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final ListView list = (ListView) dialog.findViewById(R.id.timeList);
		list.setAdapter(new NumbersAdapter());
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				try {
					// Negative labels go to subTime with the negative number, e.g. "-15 minutes"
					// passes -15, and the rest go to addTime. The offset is applied to the time
					// already stored under Key, so successive picks add up on the stored time
					// while the label shows only the latest pick.
					if (numbersArray.get(position).contains("-")) {
						spm.putString(
								Key,
								subTime(spm.getString(Key), Integer
										.parseInt(numbersArray.get(position)
												.split(" ")[0])));

					} else {
						spm.putString(
								Key,
								addTime(spm.getString(Key), Integer
										.parseInt(numbersArray.get(position)
												.split(" ")[0])));
					}
					((TextView) findViewById(selectedTv)).setText(numbersArray
							.get(position));
					// The shifted time is rescheduled under a fixed alarm id, 1 for fajar through
					// 5 for isha, and only fajar passes true as CHKFAJAR. The label is then saved
					// for the next onCreate.
					switch (Key) {

					case "fajar":
						breakTime(1, spm.getString(Key), true);
						spm.putString("fajara", numbersArray.get(position));

						break;
					case "zuhur":
						breakTime(2, spm.getString(Key), false);
						spm.putString("zuhura", numbersArray.get(position));
						break;
					case "asar":
						breakTime(3, spm.getString(Key), false);
						spm.putString("asara", numbersArray.get(position));
						break;
					case "maghrib":
						breakTime(4, spm.getString(Key), false);
						spm.putString("maghriba", numbersArray.get(position));
						break;

					case "isha":
						breakTime(5, spm.getString(Key), false);
						spm.putString("ishaa", numbersArray.get(position));
						break;
					default:
						break;

					}
				} catch (Exception e) {
					// A stored time that is empty or not in "hh:mm am" form makes a parse throw.
					// The trace is printed and the dialog still closes, possibly after the label
					// has already changed.
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		});
		list.post(new Runnable() {

			@Override
			public void run() {
				// Scrolls so index 52, "-8 minutes", is at the top. It is posted so it runs after
				// dialog.show has attached the list.
				list.setSelection(52);
				// getChildAt counts only rows currently on screen, so this is null unless that
				// many rows exist, and focus is requested only then.
				View v = list.getChildAt(52);
				if (v != null) {
					v.requestFocus();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Adds 0 to 60 minutes to an "hh:mm am" string, carrying at most one hour. "11:50 am" + 15
	 * gives 65 minutes, so 05 and hour 12, which flips to "12:05 pm". "12:50 pm" + 15 reaches hour
	 * 13, which wraps to "01:05 pm" with no flip. A time of 0 returns input unchanged.
	 */
	String addTime(String input, int time) {
		if (time != 0) {
			int mins = Integer.parseInt(input.split(":")[1].split(" ")[0]);
			int hours = Integer.parseInt(input.split(":")[0]);
			String amPm = input.split(":")[1].split(" ")[1];

			if (mins + time >= 60) {
				mins = (mins + time) - 60;
				hours = hours + 1;
				if (hours == 12) {
					amPm = switchAmPm(amPm);
				}
			} else {
				mins = mins + time;
			}
			if (hours > 12) {
				hours = 1;
			}
			input = concatZero(hours) + ":" + concatZero(mins) + " " + amPm;
		}

		return input;
	}

	/**
	 * Adds a time from 0 to -60, borrowing one hour when minutes drop below zero. "12:10 pm" with
	 * -15 gives -5, so 55 and hour 11, which flips to "11:55 am". "01:10 pm" with -15 reaches hour
	 * 0, which becomes "12:55 pm" with no flip.
	 */
	String subTime(String input, int time) {
		if (time != 0) {
			int mins = Integer.parseInt(input.split(":")[1].split(" ")[0]);
			int hours = Integer.parseInt(input.split(":")[0]);
			String amPm = input.split(":")[1].split(" ")[1];

			if (mins + time < 0) {
				// borrow an hour
				mins = mins + time + 60;
				hours = hours - 1;
				if (hours == 11) {
					amPm = switchAmPm(amPm);
				}
			} else {
				mins = mins + time;
			}
			if (hours < 1) {
				hours = 12;
			}

			input = concatZero(hours) + ":" + concatZero(Math.abs(mins)) + " "
					+ amPm;
		}
		return input;
	}

	/**
	 * Any value other than "am" after trimming turns into "am".
	 */
	String switchAmPm(String curr) {
		if (curr.trim().equals("am")) {
			return "pm";
		} else {
			return "am";
		}
	}

	/**
	 * Pads single digits to two, e.g. 5 becomes "05", keeping the "hh:mm" form the parsers split
	 * on.
	 */
	String concatZero(int val) {
		if (val < 10) {
			return "0" + val;
		} else {
			return val + "";
		}

	}

	/**
	 * Feeds numbersArray to the dialog list as one radio-button row per offset label, with the
	 * position as the row id.
	 */
	public class NumbersAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return numbersArray.size();
		}

		@Override
		public String getItem(int position) {
			return numbersArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.time_picker_item, null);
			RadioButton rb = (RadioButton) view.findViewById(R.id.rbTime);
			rb.setText(numbersArray.get(position));
			return view;
		}
	}

	/**
	 * Splits on whitespace or colon, so "05:30 am" gives "05", "30", "am", then schedules that
	 * prayer's daily alarm under index.
	 */
	public void breakTime(int index, String time, boolean chkFajar) {
		String[] timeArray = time.split("\\s|:");
		String hour = timeArray[0];
		String min = timeArray[1];
		String am_pm = timeArray[2];
		Log.v("Alarm Time " + index, hour + ":" + min + " " + am_pm);

		Calendar c1 = setAlarmTime(Integer.parseInt(hour),
				Integer.parseInt(min), am_pm);
		setAlarmEveryDay(c1, index, chkFajar);

	}

	/**
	 * Returns today at the given 12-hour time, or tomorrow if that is already past. Calendar.HOUR
	 * runs 0 to 11, so hour 12 becomes 0, making "12 am" midnight and "12 pm" noon. Any am_pm
	 * other than "am" counts as PM.
	 */
	public Calendar setAlarmTime(int hour, int min, String am_pm) {
		Calendar time = Calendar.getInstance();

		if (hour == 12) {
			time.set(Calendar.HOUR, 0);
		} else {
			time.set(Calendar.HOUR, hour);
		}
		time.set(Calendar.MINUTE, min);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		if (am_pm.equals("am")) {
			time.set(Calendar.AM_PM, Calendar.AM);
		} else {
			time.set(Calendar.AM_PM, Calendar.PM);
		}

		// a time already past today fires tomorrow
		if (System.currentTimeMillis() > time.getTimeInMillis()) {

			// For example, at 14:00, 05:30 am today is past, so one day in milliseconds is added
			// and the first firing is 05:30 tomorrow.
			long add = AlarmManager.INTERVAL_DAY;

			long oldTime = time.getTimeInMillis();

			time.setTimeInMillis(oldTime + add);

		}
		return time;
	}

	/**
	 * The request code is the prayer id, so the same id yields a matching PendingIntent.
	 * FLAG_UPDATE_CURRENT refreshes its extras, and AlarmManager replaces the earlier alarm for it
	 * rather than adding a second one. The alarm wakes the device and repeats every INTERVAL_DAY
	 * from targetCal.
	 */
	public void setAlarmEveryDay(Calendar targetCal, int id, boolean chkFajar) {
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.putExtra("ID", String.valueOf(id));
		intent.putExtra("CHKFAJAR", chkFajar);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				targetCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);

	}
}
