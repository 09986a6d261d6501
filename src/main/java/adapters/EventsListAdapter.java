/*
 * Lists eight fixed Hijri events and shows each one's Gregorian date for the year in
 * GlobalClass.yearSelected, computed through DateConverter. Dates are recomputed on every getView
 * call, so changing the selected year and refreshing the list updates every row.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.prayer.local.R;

import application.GlobalClass;

import helpers.DateConverter;

import java.util.HashMap;

public class EventsListAdapter extends BaseAdapter{

	private final Activity _activity;
	DateConverter dateConverter;

	String[] hijriEventsArray =
	{
		"Hijri New Year",
		"Ashura Day",
		"12 Rabi-ul-Awwal",
		"Ramadan Start",
		"Lailatul-Qadr",
		"Eid-ul-Fitr",
		"Hajj Day",
		"Eid-ul-Adha"
	};
	
	/**
	 * These arrays run parallel to hijriEventsArray by index.
	 */
	int[] dateArray =   {1, 10, 12, 1, 0, 1, 9, 10};
	/**
	 * A dateArray day of 0, as for Lailatul-Qadr, means no conversion is done and getView shows
	 * dashes instead of a date.
	 */
	int[] monthArray =  {0, 0, 2, 8, 0, 9, 11, 11};

	/**
	 * Indexed by the converter's MONTH minus one, so MONTH is expected to run from 1 to 12.
	 */
	String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	
	
	public EventsListAdapter(Activity activity) {
	
		this._activity = activity;
		
		dateConverter = new DateConverter(_activity);
		
	}

	@Override
	public int getCount() {
		
		return hijriEventsArray.length;
	}

	@Override
	public Object getItem(int location) {
		
		return hijriEventsArray[location];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int date = dateArray[position];
		int month = monthArray[position];
		// Read from application state on each call rather than stored in the adapter.
		int year = ((GlobalClass)_activity.getApplicationContext()).yearSelected;
		String eventDate;

		if (date == 0) {
			
			eventDate = "     --------";

		}else{

			// The Hijri month's length is looked up first and passed into the conversion along
			// with the day, month and year.
			int maxDays = dateConverter.getHijriMonthMaxDay(month, year);
			
			HashMap<String, Integer> dateConverted = dateConverter.hijriToGregorian(date, month, year, maxDays, true);	
			
			String curGregorianDay = String.valueOf(dateConverted.get("DAY"));
			int curGregorianMonth = dateConverted.get("MONTH");
			String curGregorianYear = String.valueOf(dateConverted.get("YEAR"));
			// For example, DAY 5 and MONTH 3 render as "5 March" followed by the year; a MONTH
			// outside 1 to 12 would throw here.
			String monthName = monthNames[curGregorianMonth-1];
			
			eventDate = curGregorianDay+" "+monthName+" "+curGregorianYear;
		}

		String name = hijriEventsArray[position];
		

		LayoutInflater mInflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		// The two TextViews are looked up only when a row is first inflated. Recycled rows get
		// them back from the tag, which avoids calling findViewById again.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.event_list_row, null);

			holder = new ViewHolder();
			
			holder.eventsNames = (TextView) convertView
					.findViewById(R.id.tv_hijri_days);

			holder.eventsDate = (TextView) convertView
					.findViewById(R.id.tv_gre_dates);
			
			

			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}

		holder.eventsNames.setText(name);
		holder.eventsDate.setText(eventDate);

		return convertView;
	}

	private class ViewHolder {
		
		TextView eventsNames;
		TextView eventsDate;
		

	}

}
