/*
 * Adapts a list of Places_DataModel to rows showing each place's name, vicinity and distance. The
 * list is held by reference, so the caller's changes to it appear after notifyDataSetChanged.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.prayer.local.R;

import googleplaces.Places_DataModel;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<Places_DataModel> places_name = new ArrayList<Places_DataModel>();

	public MyListAdapter(Context context, ArrayList<Places_DataModel> placelist) {
		this.context = context;
		this.places_name = placelist;

	}

	@Override
	public int getCount() {
		return places_name.size();
	}

	@Override
	public Object getItem(int position) {
		return places_name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getDistance must return a non-null value, because toString is called on it directly.
		String str_distance = places_name.get(position).getDistance()
				.toString();
		String str_location = places_name.get(position).getVicinity();

		String str_name = places_name.get(position).getName();

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		// A new row is inflated on every call and convertView is not reused, so the holder only
		// groups the views locally.
		convertView = mInflater.inflate(R.layout.location_list, null);

		holder = new ViewHolder();

		holder.txtdistance = (TextView) convertView
				.findViewById(R.id.txt_distance);

		holder.txtlocation = (TextView) convertView
				.findViewById(R.id.txt_location);

		holder.txtname = (TextView) convertView.findViewById(R.id.Txt_name);

		
		// The distance is shown as its raw text followed by " ~ km".
		holder.txtdistance.setText(str_distance+" ~ km");
		
		holder.txtname.setText(str_name);

		holder.txtlocation.setText(str_location);

		return convertView;
	}

	private class ViewHolder {

		TextView txtname;
		TextView txtlocation;
		TextView txtdistance;

	}
}
