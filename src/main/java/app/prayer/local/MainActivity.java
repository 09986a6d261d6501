package app.prayer.local;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import application.GlobalClass;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.HighLatitudeRule;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import dialogs.EventsActivity;
import dialogs.InputDialogClass;
import dialogs.SettingsDialog;

import fragments.MosqueFragment;
import fragments.QiblaFragment;
import fragments.StepbyStepSalahFragment;

import interfaces.FragmentLifecycle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import preferences.LocationPref;
import preferences.SharedPref_stepbystep;

import receiver.BootReciever;

import utils.SharedPreferenceManager;

/**
 * The launcher: today's prayer times above a pager with the salah guide, the Qibla compass and the
 * nearby mosques. The menu opens the other screens.
 */
public class MainActivity extends FragmentActivity {

	static final String[] PAGE_TITLES = { "Salah Guide", "Qibla", "Mosques" };
	/**
	 * Store keys and names of the five prayers, in order. Each offset is kept under key + "a".
	 */
	static final String[] KEYS = { "fajar", "zuhur", "asar", "maghrib", "isha" };
	static final String[] NAMES = { "Fajr", "Zuhr", "Asar", "Maghrib", "Isha" };

	Fragment[] pages = { new StepbyStepSalahFragment(), new QiblaFragment(), new MosqueFragment() };
	int currentPage = 0;
	TextView tvTimes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tvTimes = (TextView) findViewById(R.id.tv_prayer_times);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return PAGE_TITLES[position];
			}
		});
		// Tells the page left and the page shown, so each can stop or start its own work.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((FragmentLifecycle) pages[currentPage]).onPauseFragment();
				((FragmentLifecycle) pages[position]).onResumeFragment();
				currentPage = position;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		showPrayerTimes();
	}

	/**
	 * Works out today's times for the saved city and settings, moves each by its chosen offset,
	 * then stores them as "hh:mm am", shows them and sets the alarms from them.
	 */
	void showPrayerTimes() {
		LocationPref locPref = new LocationPref(this);
		GlobalClass global = (GlobalClass) getApplication();
		global.prayerTimes_12Hour.clear();
		if (!locPref.chkValueSet()) {
			tvTimes.setText("Choose your city from the menu to see today's prayer times.");
			return;
		}
		HashMap<String, String> location = locPref.getLocation();
		HashMap<String, Integer> settings = new SharedPref_stepbystep(this).getSettings();
		SharedPreferenceManager spm = new SharedPreferenceManager(this);

		CalculationParameters params = getParameters(settings.get(SharedPref_stepbystep.CALCULATION_METHOD));
		params.madhab = settings.get(SharedPref_stepbystep.JURISTIC) == 2 ? Madhab.HANAFI : Madhab.SHAFI;
		switch (settings.get(SharedPref_stepbystep.LATITUDE_ADJUSTMENT)) {
		case 2:
			params.highLatitudeRule = HighLatitudeRule.TWILIGHT_ANGLE;
			break;
		case 3:
			params.highLatitudeRule = HighLatitudeRule.MIDDLE_OF_THE_NIGHT;
			break;
		case 4:
			params.highLatitudeRule = HighLatitudeRule.SEVENTH_OF_THE_NIGHT;
			break;
		default:
			break;
		}
		params.adjustments.fajr = getOffset(spm.getString("fajara"));
		params.adjustments.dhuhr = getOffset(spm.getString("zuhura"));
		params.adjustments.asr = getOffset(spm.getString("asara"));
		params.adjustments.maghrib = getOffset(spm.getString("maghriba"));
		params.adjustments.isha = getOffset(spm.getString("ishaa"));

		// The saved zone reads like "GMT+5:00"; the day is today in that zone.
		TimeZone zone = TimeZone.getTimeZone(location.get(LocationPref.TIMEZONE));
		Calendar today = Calendar.getInstance(zone);
		PrayerTimes times = new PrayerTimes(
				new Coordinates(Double.parseDouble(location.get(LocationPref.LATITUDE)),
						Double.parseDouble(location.get(LocationPref.LONGITUDE))),
				new DateComponents(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
						today.get(Calendar.DAY_OF_MONTH)), params);
		Date[] dates = { times.fajr, times.dhuhr, times.asr, times.maghrib, times.isha };

		SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
		format.setTimeZone(zone);
		StringBuilder shown = new StringBuilder(location.get(LocationPref.CITY_NAME));
		for (int i = 0; i < KEYS.length; i++) {
			String time = format.format(dates[i]).toLowerCase(Locale.US);
			spm.putString(KEYS[i], time);
			global.prayerTimes_12Hour.add(time);
			shown.append(i == 0 ? "\n" : "   ").append(NAMES[i]).append(" ").append(time);
		}
		tvTimes.setText(shown);
		// BootReciever registers each enabled prayer's alarm from the times just stored.
		sendBroadcast(new Intent(this, BootReciever.class));
	}

	/**
	 * Method codes as SettingsActivity lists them: MWL, Makkah, Karachi, ISNA, Tehran, Egypt,
	 * Jafari.
	 */
	CalculationParameters getParameters(int method) {
		switch (method) {
		case 2:
			return CalculationMethod.UMM_AL_QURA.getParameters();
		case 3:
			return CalculationMethod.KARACHI.getParameters();
		case 4:
			return CalculationMethod.NORTH_AMERICA.getParameters();
		case 5:
			return new CalculationParameters(17.7, 14.0);
		case 6:
			return CalculationMethod.EGYPTIAN.getParameters();
		case 7:
			return new CalculationParameters(16.0, 14.0);
		default:
			return CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
		}
	}

	/**
	 * Minutes of an offset label such as "-5 minutes"; no label means 0.
	 */
	int getOffset(String label) {
		return label.equals("") ? 0 : Integer.parseInt(label.split(" ")[0]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> screen;
		switch (item.getItemId()) {
		case R.id.menu_events:
			screen = EventsActivity.class;
			break;
		case R.id.menu_hijri:
			screen = SettingsDialog.class;
			break;
		case R.id.menu_city:
			screen = InputDialogClass.class;
			break;
		case R.id.menu_settings:
			screen = SettingsActivity.class;
			break;
		case R.id.menu_correction:
			screen = ManualActivity.class;
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		startActivity(new Intent(this, screen));
		return true;
	}
}
