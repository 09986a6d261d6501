/*
 * Shows the prayer steps for one prayer chosen by the "value" extra, hiding the other prayer
 * sections and setting the header text. onCreate first reads and writes back the stored Hanfi and
 * Male choices, then binds views in initializeData. That call must come before the visibility
 * switch, which uses those fields. Tapping a step row reads its numeric tag and opens TViewPager
 * with it.
 */
package app.prayer.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import preferences.SharedPref_stepbystep;

public class Salah_List extends Activity {

	/**
	 * The outer section for each prayer, of which onCreate makes at most one visible.
	 */
	LinearLayout Fajr_LL, Zuhr_LL, Asar_LL, Maghrib_LL, Isha_LL;
	RelativeLayout Fajr_RL, Zuhr_RL, Asar_RL, Maghrib_RL, Isha_RL;

	TextView Fajr_TV_1, Fajr_TV_2, Fajr_TV_3;
	/**
	 * Header_Salah_List_TV shows the name of the selected prayer.
	 */
	TextView Isha_Tv, Jumma_TV, Zuhr_TV, Asar_TV, Maghrib_TV, Fajr_TV,
			Header_Salah_List_TV;
	TextView Help_TV, Salah_List_Help_Header_TV;

	RelativeLayout Fajar_2_Sunnah, Fajar_2_Fard, Zohar_4_Sunnah,
			Zohar_4_Fard, Zohar_2_Sunnah, Zohar_2_Nafal, Asar_4_Sunnah,
			Asar_4_Fard, Maghrib_3_Fard, Maghrib_2_Sunnah, Maghrib_2_Nafal,
			Isha_4_Sunnah, Isha_4_Fard, Isha_2_Sunnah, Isha_2_Nafal,
			Isha_3_Witter, Jummah_2_Sunnah, Jummah_2_nafal, Jummah_2_Fard,
			Jummah_4_Sunnah;

	TextView Zuhr_TV_1, Zuhr_TV_2, Zuhr_TV_3, Zuhr_TV_4, Zuhr_TV_5,
			Zuhr_TV_6, Zuhr_TV_7;
	TextView Asar_TV_1, Asar_TV_2, Asar_TV_3;
	TextView Maghrib_TV_1, Maghrib_TV_2, Maghrib_TV_3, Maghrib_TV_4,
			Maghrib_TV_5;
	TextView Isha_TV_1, Isha_TV_2, Isha_TV_3, Isha_TV_4, Isha_TV_5, Isha_TV_6,
			Isha_TV_7, Isha_TV_8, Isha_TV_9, Isha_TV_10, Isha_TV_11;
	TextView Jumma_TV_1, Jumma_TV_2, Jumma_TV_3, Jumma_TV_4, Jumma_TV_5;

	SlidingMenu slideMenu;
	/**
	 * Holds the Hanfi and Male choices across launches.
	 */
	SharedPref_stepbystep session;

	/**
	 * Both start as true and are replaced in onCreate by the stored choices.
	 */
	boolean Hanfi = true, Male = true;
	/**
	 * Selects which prayer section is shown; the mapping is in the switch in onCreate.
	 */
	int value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.salah_list);

		// The saved choices are read first (true when none is saved) and written back, so a saved
		// choice is kept and a missing one is stored as true.
		session = new SharedPref_stepbystep(getApplicationContext());
		Hanfi = session.getHanfi();
		Male = session.getMale();
		session.setHanfi(Hanfi);
		session.setMale(Male);

		// A launch without the extra gets 0, so Fajr is shown by default.
		value = getIntent().getIntExtra("value", 0);

		initializeData();

		// The codes are not in prayer order: 0 Fajr, 1 Maghrib, 2 Jumma, 3 Isha, 4 Asar, 5 Zuhr.
		// Any other value leaves every section as the layout inflated it and the header unchanged.
		switch (value) {
		case 0:
			Fajr_LL.setVisibility(View.VISIBLE);
			Zuhr_LL.setVisibility(View.GONE);
			Asar_LL.setVisibility(View.GONE);
			Maghrib_LL.setVisibility(View.GONE);
			Isha_LL.setVisibility(View.GONE);
			Header_Salah_List_TV.setText("Fajr");
			break;

		case 1:
			Fajr_LL.setVisibility(View.GONE);
			Zuhr_LL.setVisibility(View.GONE);
			Asar_LL.setVisibility(View.GONE);
			Maghrib_LL.setVisibility(View.VISIBLE);
			Isha_LL.setVisibility(View.GONE);
			Header_Salah_List_TV.setText("Maghrib");
			break;

		// Jumma has no section among these five, so all are hidden and only the header changes.
		case 2:
			Fajr_LL.setVisibility(View.GONE);
			Zuhr_LL.setVisibility(View.GONE);
			Asar_LL.setVisibility(View.GONE);
			Maghrib_LL.setVisibility(View.GONE);
			Isha_LL.setVisibility(View.GONE);
			Header_Salah_List_TV.setText("Jumma");
			break;

		case 3:
			Fajr_LL.setVisibility(View.GONE);
			Zuhr_LL.setVisibility(View.GONE);
			Asar_LL.setVisibility(View.GONE);
			Maghrib_LL.setVisibility(View.GONE);
			Isha_LL.setVisibility(View.VISIBLE);
			Header_Salah_List_TV.setText("Isha");
			break;

		case 4:
			Fajr_LL.setVisibility(View.GONE);
			Zuhr_LL.setVisibility(View.GONE);
			Asar_LL.setVisibility(View.VISIBLE);
			Maghrib_LL.setVisibility(View.GONE);
			Isha_LL.setVisibility(View.GONE);
			Header_Salah_List_TV.setText("Asar");
			break;

		case 5:
			Fajr_LL.setVisibility(View.GONE);
			Zuhr_LL.setVisibility(View.VISIBLE);
			Asar_LL.setVisibility(View.GONE);
			Maghrib_LL.setVisibility(View.GONE);
			Isha_LL.setVisibility(View.GONE);
			Header_Salah_List_TV.setText("Zuhr");
			break;

		default:
			break;
		}

	}

	/**
	 * Looks up the view fields used by onCreate. It must follow setContentView, since findViewById
	 * searches the inflated layout, and precede the switch, which would otherwise use null fields.
	 */
	public void initializeData() {

		Fajr_LL = (LinearLayout) findViewById(R.id.Fajr_Main_layout);
		Zuhr_LL = (LinearLayout) findViewById(R.id.Zuhr_Main_layout);
		Asar_LL = (LinearLayout) findViewById(R.id.Asar_Main_layout);
		Maghrib_LL = (LinearLayout) findViewById(R.id.Maghrib_Main_layout);
		Isha_LL = (LinearLayout) findViewById(R.id.Isha_Main_layout);

		Fajr_RL = (RelativeLayout) findViewById(R.id.Fajr_Layout);
		Zuhr_RL = (RelativeLayout) findViewById(R.id.Zuhr_Layout);
		Asar_RL = (RelativeLayout) findViewById(R.id.Asar_Layout);
		Maghrib_RL = (RelativeLayout) findViewById(R.id.Maghrib_Layout);
		Isha_RL = (RelativeLayout) findViewById(R.id.Isha_Layout);

		Fajr_TV_1 = (TextView) findViewById(R.id.fajr_textview_1);
		Fajr_TV_2 = (TextView) findViewById(R.id.fajr_textview_2);
		Fajr_TV_3 = (TextView) findViewById(R.id.fajr_textview_3);

		Zuhr_TV_1 = (TextView) findViewById(R.id.Zuhr_textview_1);
		Zuhr_TV_2 = (TextView) findViewById(R.id.Zuhr_textview_2);
		Zuhr_TV_3 = (TextView) findViewById(R.id.Zuhr_textview_3);
		Zuhr_TV_4 = (TextView) findViewById(R.id.Zuhr_textview_4);
		Zuhr_TV_5 = (TextView) findViewById(R.id.Zuhr_textview_5);
		Zuhr_TV_6 = (TextView) findViewById(R.id.Zuhr_textview_6);
		Zuhr_TV_7 = (TextView) findViewById(R.id.Zuhr_textview_7);

		Asar_TV_1 = (TextView) findViewById(R.id.asar_textview_1);
		Asar_TV_2 = (TextView) findViewById(R.id.asar_textview_2);
		Asar_TV_3 = (TextView) findViewById(R.id.asar_textview_3);

		Maghrib_TV_1 = (TextView) findViewById(R.id.Maghrib_textview_1);
		Maghrib_TV_2 = (TextView) findViewById(R.id.Maghrib_textview_2);
		Maghrib_TV_3 = (TextView) findViewById(R.id.Maghrib_textview_3);
		Maghrib_TV_4 = (TextView) findViewById(R.id.Maghrib_textview_4);
		Maghrib_TV_5 = (TextView) findViewById(R.id.Maghrib_textview_5);

		Isha_TV_1 = (TextView) findViewById(R.id.Isha_textview_1);
		Isha_TV_2 = (TextView) findViewById(R.id.Isha_textview_2);
		Isha_TV_3 = (TextView) findViewById(R.id.Isha_textview_3);
		Isha_TV_4 = (TextView) findViewById(R.id.Isha_textview_4);
		Isha_TV_5 = (TextView) findViewById(R.id.Isha_textview_5);
		Isha_TV_6 = (TextView) findViewById(R.id.Isha_textview_6);
		Isha_TV_7 = (TextView) findViewById(R.id.Isha_textview_7);
		Isha_TV_8 = (TextView) findViewById(R.id.Isha_textview_8);
		Isha_TV_9 = (TextView) findViewById(R.id.Isha_textview_9);
		Isha_TV_10 = (TextView) findViewById(R.id.Isha_textview_10);
		Isha_TV_11 = (TextView) findViewById(R.id.Isha_textview_11);

		// The header is set by each case of the switch in onCreate.
		Header_Salah_List_TV = (TextView) findViewById(R.id.Header_Salah_List_textView);

		Fajr_TV = (TextView) findViewById(R.id.Fajr_menu_textView);
		Zuhr_TV = (TextView) findViewById(R.id.Zuhr_menu_textView);
		Asar_TV = (TextView) findViewById(R.id.Asar_menu_textView);
		Maghrib_TV = (TextView) findViewById(R.id.Maghrib_menu_textView);
		Isha_Tv = (TextView) findViewById(R.id.Isha_menu_textView);

		Fajar_2_Sunnah = (RelativeLayout) findViewById(R.id.Fajr_2_Sunah_layout);
		Fajar_2_Fard = (RelativeLayout) findViewById(R.id.Fajr_2_Fard_layout);
		Zohar_4_Sunnah = (RelativeLayout) findViewById(R.id.Zuhr_4_Sunah_layout);
		Zohar_4_Fard = (RelativeLayout) findViewById(R.id.Zuhr_4_Fard_layout);
		Zohar_2_Sunnah = (RelativeLayout) findViewById(R.id.Zuhr_2_Sunnah_layout);
		Zohar_2_Nafal = (RelativeLayout) findViewById(R.id.Zuhr_2_Nafl_layout);

		Asar_4_Sunnah = (RelativeLayout) findViewById(R.id.Asar_4_Sunah_layout);
		Asar_4_Fard = (RelativeLayout) findViewById(R.id.Asar_4_Fard_layout);

		Maghrib_3_Fard = (RelativeLayout) findViewById(R.id.Maghrib_3_Fard_layout);
		Maghrib_2_Sunnah = (RelativeLayout) findViewById(R.id.Maghrib_2_Sunnah_layout);
		Maghrib_2_Nafal = (RelativeLayout) findViewById(R.id.Maghrib_2_Nafl_layout);

		Isha_4_Sunnah = (RelativeLayout) findViewById(R.id.Isha_4_Sunah_layout);
		Isha_4_Fard = (RelativeLayout) findViewById(R.id.Isha_4_Fard_layout);
		Isha_2_Sunnah = (RelativeLayout) findViewById(R.id.Isha_2_Sunah_layout);
		Isha_2_Nafal = (RelativeLayout) findViewById(R.id.Isha_2_Nafl_layout);
		Isha_3_Witter = (RelativeLayout) findViewById(R.id.Isha_3_Witr_layout);

	}

	/**
	 * Called with a step row whose tag must be a numeric string. The tag is parsed and passed as
	 * the "TagForSalah" extra to TViewPager, and a non-numeric tag makes parseInt throw before any
	 * activity starts.
	 */
	public void openSalatSteps(View v) {

		Integer tag = Integer.parseInt(v.getTag().toString());

		if (tag != null) {

			Intent startSalahSteps = new Intent(Salah_List.this,
					TViewPager.class);
			// TViewPager reads this integer to choose which steps to show.
			startSalahSteps.putExtra("TagForSalah", tag);
			startActivity(startSalahSteps);
		}

	}

}
