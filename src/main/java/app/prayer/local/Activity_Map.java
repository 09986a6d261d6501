/*
 * Shows a map with markers for the user's position and for a destination passed in the launching
 * Intent, then draws a route between them. onCreate reads the coordinates and, only when a network
 * is available, builds origin and dest and calls addMarker, which needs both of them. addMarker
 * fits the camera to both points and asks GoogleMapHelperClass for the route. The route callback
 * fills the distance and time text and adds a red polyline.
 */
package app.prayer.local;

import adapters.GooglePlaces;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import googleplaces.GoogleMapHelperClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.GlobalMethods;

public class Activity_Map extends FragmentActivity {

	GooglePlaces googlePlaces;
	ProgressDialog pDialog;
	GoogleMap map = null;
	Double destination_lat;
	Double destination_lng;

	String latitude, longitude, reference, address, name;

	ArrayList<LatLng> points = null;
	PolylineOptions lineOptions = null;

	/**
	 * Stays 0.0 unless the Intent supplies lat and lng; a value of -2.0 sends addMarker to its
	 * plain two-marker branch.
	 */
	double SourceLocLat = 0.0;
	double SourceLocLong = 0.0;
	/**
	 * Not assigned in this class, so they keep 0.0 and never equal -2.0 in addMarker's test.
	 */
	double DestLocLat = 0.0;
	double DestLocLong = 0.0;

	LatLng origin;
	LatLng dest;

	TextView tvDistanceDuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.map_activity);

		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.google_map_dic);
		map = fm.getMap();
		
		
		

		map.setMyLocationEnabled(true);

		tvDistanceDuration = (TextView) findViewById(R.id.tv_distance_time);

		Intent i = getIntent();
		address = i.getStringExtra("place_address");
		name = i.getStringExtra("place_name");

		// A missing extra defaults to 0.0, which puts that point at latitude 0, longitude 0.
		destination_lat = i.getDoubleExtra("destination_lat", 0.0);
		destination_lng = i.getDoubleExtra("destination_lng", 0.0);

		SourceLocLat = i.getDoubleExtra("lat", 0.0);
		SourceLocLong = i.getDoubleExtra("lng", 0.0);

		// Without a network, origin and dest stay null and no markers are added; only the toast
		// appears.
		if (isNetworkConnected()) {

			origin = new LatLng(SourceLocLat, SourceLocLong);
			dest = new LatLng(destination_lat, destination_lng);

			addMarker();

		} else {

			GlobalMethods.makeToast(getApplicationContext(),
					" Internet not connected! First connect to internet ");

		}
	}

	Boolean isInternetPresent = false;

	@Override
	protected void onResume() {
		super.onResume();

	}

	public boolean isNetworkConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connMgr.getActiveNetworkInfo();
		// True only when an active network exists and it reports being both connected and
		// available.
		if (network != null && network.isConnected() && network.isAvailable())
			return true;
		return false;
	}

	public void addMarker() {

		// Because the destination fields stay 0.0, this branch is taken unless the Intent sent
		// -2.0 for lat or lng.
		if (SourceLocLat != -2.0 && SourceLocLong != -2.0 && DestLocLat != -2.0
				&& DestLocLong != -2.0) {

			// The two markers are given different hues so that source and destination look
			// different.
			Marker mSrc_marker = map.addMarker(new MarkerOptions()
					.position(origin).title("Current Location")
					.icon(BitmapDescriptorFactory.defaultMarker(30)));
			mSrc_marker.showInfoWindow();

			Marker mDest_marker = map.addMarker(new MarkerOptions()
					.position(dest).title(name)
					.snippet("Address: " + address)
					.icon(BitmapDescriptorFactory.defaultMarker(270)));
			mDest_marker.showInfoWindow();

			LatLngBounds.Builder builderOfBounds = new LatLngBounds.Builder();
			LatLngBounds bounds = builderOfBounds.include(origin).include(dest)
					.build();

			// If this bounds update throws IllegalStateException, a second update with a square
			// size and smaller padding is tried; an exception from the retry is not caught.
			try {
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
						150, 200, 30);
				map.animateCamera(cu);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
						200, 200, 20);
				map.animateCamera(cu);
			}

			// The listener receives a list of paths, where each path is a list of string maps.
			GoogleMapHelperClass helperClass = new GoogleMapHelperClass(
					origin,
					dest,
					new GoogleMapHelperClass.onLocationFetchedListener() {

						@Override
						public void onLocationFetched(
								List<List<HashMap<String, String>>> result) {
							String distance = "";
							String duration = "";
							if (result != null) {
								try {

									// Both points and lineOptions are replaced on each pass, so
									// only the last path's line is kept and drawn.
									for (int i = 0; i < result.size(); i++) {
										points = new ArrayList<LatLng>();
										lineOptions = new PolylineOptions();

										List<HashMap<String, String>> path = result
												.get(i);

										for (int j = 0; j < path.size(); j++) {
											HashMap<String, String> point = path
													.get(j);

											// The first two maps of each path carry distance and
											// duration, not points. A path of five maps therefore
											// yields three LatLng points, and the text shows the
											// last path's values.
											if (j == 0) { // Get distance from
															// the list
												distance = point
														.get("distance");
												continue;
											} else if (j == 1) { // Get
																	// duration
																	// from the
																	// list
												duration = point
														.get("duration");
												continue;
											}

											double lat = Double
													.parseDouble(point.get("lat"));
											double lng = Double
													.parseDouble(point.get("lng"));
											LatLng position = new LatLng(lat,
													lng);

											points.add(position);
										}

										lineOptions.addAll(points);
										lineOptions.width(4);
										lineOptions.color(Color.RED);

									}
									tvDistanceDuration.setText("Distance: "
											+ distance + ", Time: " + duration);

									// lineOptions is null only when result is empty and no earlier
									// callback set it; the text still shows blank distance and
									// time.
									if (lineOptions == null) {

										GlobalMethods
												.makeToast(
														getApplicationContext(),
														"No Path Found");
									} else {
										map.addPolyline(lineOptions);
									}
								} catch (java.lang.OutOfMemoryError ex) {

									// An OutOfMemoryError while building a long path is reported
									// to the user as no path found.
									GlobalMethods.makeToast(
											getApplicationContext(),
											"No Path Found");
								}
							} else {

								GlobalMethods.makeToast(getApplicationContext(),
										"path not found");
							}
						}
					});

		} else {

			// With the -2.0 value, no route is requested and the camera simply moves to dest.
			Marker mSrc_marker = map.addMarker(new MarkerOptions()
					.position(origin).title("Origination Location")
					.icon(BitmapDescriptorFactory.defaultMarker(30)));

			Marker mDest_marker = map.addMarker(new MarkerOptions()
					.position(dest).title("Destination Location")
					.icon(BitmapDescriptorFactory.defaultMarker(270)));

			map.moveCamera(CameraUpdateFactory.newLatLngZoom(dest, 50));

		}

	}
}
