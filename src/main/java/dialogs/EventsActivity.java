/*
 * Shows the events list for one Hijri year and lets the user step that year back and forth.
 * populateList runs from onResume: it takes the current Hijri year from DateConverter, fixes the
 * browsable range at 100 years either side and builds a fresh EventsListAdapter. The year buttons
 * only update the label and GlobalClass.yearSelected, then call notifyDataSetChanged on the
 * existing adapter.
 */
package dialogs;

import adapters.EventsListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.prayer.local.R;

import application.GlobalClass;

import helpers.DateConverter;

public class EventsActivity extends Activity {
	EventsListAdapter eventAdapter;
	ListView list;
	TextView tvHijriYear;
	ImageButton btnPrevYear, btnNextYear;
	DateConverter dateConverter;
	int hijriYear, minYear, maxYear;
	/**
	 * Set by a list tap so that the next onResume keeps the current year and list instead of
	 * rebuilding them.
	 */
	boolean outChk = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_events);
		list = (ListView) findViewById(R.id.listView);
		tvHijriYear = (TextView)findViewById(R.id.tv_hijri_year);
		btnPrevYear = (ImageButton)findViewById(R.id.btn_prev);
		btnNextYear = (ImageButton)findViewById(R.id.btn_next);
		dateConverter = new DateConverter(EventsActivity.this);
		
		btnPrevYear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The year moves first and is checked after: at minYear a tap makes it minYear -
				// 1, skips the update, then restores it to minYear.
				hijriYear--;
				if(hijriYear >= minYear)
				{
					tvHijriYear.setText(String.valueOf(hijriYear));
					((GlobalClass)getApplication()).yearSelected = hijriYear;
					eventAdapter.notifyDataSetChanged();
				}
				if(hijriYear < minYear)
				{
					hijriYear = minYear;
				}
			}
		});
		
		btnNextYear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hijriYear++;
				if(hijriYear <= maxYear)
				{
					tvHijriYear.setText(String.valueOf(hijriYear));
					((GlobalClass)getApplication()).yearSelected = hijriYear;
					eventAdapter.notifyDataSetChanged();
				}
				if(hijriYear > maxYear)
				{
					hijriYear = maxYear;
				}
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
					outChk = true;
			}
		});
	
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Unless an item tap came just before, every resume, including the first after onCreate,
		// resets the year to today's Hijri year.
		if(!outChk)
		populateList();
		outChk = false;
	}

	public void populateList()
    {
        hijriYear = dateConverter.getHijriYear();
        // For example, a current year of 1445 allows 1345 to 1545.
        minYear = hijriYear -100 ;
        maxYear = hijriYear + 100;

        tvHijriYear.setText(String.valueOf(hijriYear));
        ((GlobalClass)getApplication()).yearSelected = hijriYear;
        eventAdapter = new EventsListAdapter(EventsActivity.this);
        list.setAdapter(eventAdapter);
    }
}
