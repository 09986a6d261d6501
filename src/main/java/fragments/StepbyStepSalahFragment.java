/*
 * Shows the prayer-steps screen and turns taps into activity launches. The Wudu text opens
 * WuduActivity, and each of the five prayer rows opens Salah_List with one int extra named "value"
 * that identifies the row. The fragment keeps no state beyond its view references, and its
 * onPauseFragment and onResumeFragment only log.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prayer.local.R;
import app.prayer.local.Salah_List;
import app.prayer.local.WuduActivity;

import interfaces.FragmentLifecycle;

public class StepbyStepSalahFragment extends Fragment implements FragmentLifecycle {
	
	TextView Wudu;
	/**
	 * Tappable rows filled in onCreateView; each one gets its own listener carrying a fixed extra
	 * value.
	 */
	RelativeLayout Fajr_Layout, Maghrib_Layout, Isha_Layout,
			Asar_Layout, Zuhr_Layout;
	TextView Header_Salah_List_TV;
	
	@Override
	public void onPauseFragment() {
       Log.i("Step ", "Pause");
	} 
	@Override
	public void onResumeFragment() {
		 Log.i("Step ", "Resume");
	} 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView;
		// A null container leads to a null view being returned, and none of the listeners below
		// are set up.
		if (container == null) {
            rootView = null;
		} 
        else{
       rootView = inflater.inflate(R.layout.activity_namaz_steps, container, false);
       Wudu=(TextView)rootView.findViewById(R.id.Wudu);
       Wudu.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Opens WuduActivity with no extras.
			Intent fajrintent = new Intent(getActivity(), WuduActivity.class);
			startActivity(fajrintent);
			
		}
	});
       Isha_Layout = (RelativeLayout)rootView.findViewById(R.id.Isha_Layout);
       Asar_Layout = (RelativeLayout)rootView.findViewById(R.id.Asar_Layout);
       Zuhr_Layout = (RelativeLayout)rootView.findViewById(R.id.Zuhr_Layout);
       
       Fajr_Layout = (RelativeLayout)rootView.findViewById(R.id.Fajr_Layout);
       Maghrib_Layout = (RelativeLayout)rootView.findViewById(R.id.Maghrib_Layout);
       // The extra values per row are Fajr 0, Maghrib 1, Isha 3, Asar 4 and Zuhr 5; changing one
       // changes the number Salah_List receives for that row.
       Fajr_Layout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent fajrintent = new Intent(getActivity(), Salah_List.class);
			fajrintent.putExtra("value", 0);
			startActivity(fajrintent);
			
		}
	});
      Maghrib_Layout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent fajrintent = new Intent(getActivity(), Salah_List.class);
			fajrintent.putExtra("value", 1);
			startActivity(fajrintent);
			
		}
	});
      Isha_Layout.setOnClickListener(new OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			Intent fajrintent = new Intent(getActivity(), Salah_List.class);
  			fajrintent.putExtra("value", 3);
  			startActivity(fajrintent);
  			
  		}
  	});
      Asar_Layout.setOnClickListener(new OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			Intent fajrintent = new Intent(getActivity(), Salah_List.class);
    			fajrintent.putExtra("value", 4);
    			startActivity(fajrintent);
    			
    		}
    	});
      Zuhr_Layout.setOnClickListener(new OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			Intent fajrintent = new Intent(getActivity(), Salah_List.class);
  			fajrintent.putExtra("value", 5);
  			startActivity(fajrintent);
  			
  		}
  	});
		
        }
        // Returns either the wired view or null, depending on the container check above.
        return rootView;
	}
	

}
