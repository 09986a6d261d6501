/*
 * Lists nearby mosques sorted by distance. A Google API client delivers high-accuracy location
 * fixes. The first fix that arrives while no search is running stores the origin and sends a
 * Places search through GooglePlaces. When the status is OK, the result coordinates go to
 * GoogleMapHelperClass, and the returned distances are used to drop zero-distance places and sort
 * the rest nearest first. The static isStarted flag and the isRunning flag gate new searches, and
 * tapping a row opens the map screen with the origin and the chosen place.
 */
package fragments;

import adapters.GooglePlaces;
import adapters.MyListAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.prayer.local.Activity_Map;
import app.prayer.local.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import googleplaces.GoogleMapHelperClass;
import googleplaces.Places_DataModel;
import googleplaces.Places_list_interface;

import interfaces.FragmentLifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import utils.GlobalMethods;
import utils.SharedPreferenceManager;

public class MosqueFragment extends Fragment implements FragmentLifecycle, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status>, LocationListener {
	boolean isRunning = false;
	ListView lv;
	GooglePlaces googlePlaces;
	/**
	 * Static, so its value carries over to any new instance of this fragment until onDestroy
	 * clears it.
	 */
	public static boolean isStarted = false;
	ProgressDialog cd;
	SharedPreferenceManager spm;
	Double origin_lat, origin_lng, des_lat, des_lng, mDistance, LatLong;
	ArrayList<LatLng> points = new ArrayList<>();
	/**
	 * Places search radius in metres, held as a double, so 5000 appears in the request URL as
	 * "5000.0".
	 */
	public double radius = 5000;
	/**
	 * Non-empty only after a completed search; onCreateView checks this to reattach earlier
	 * results when the view is rebuilt.
	 */
	ArrayList<String> distanceArray = new ArrayList<>();
	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;
	MyListAdapter my_list_adaptor;
	TextView wait;
	String dis, adId;
	ImageView adImg;
	/**
	 * Destination coordinates handed to GoogleMapHelperClass; each OK response appends its places
	 * here.
	 */
	ArrayList<LatLng> destArr = new ArrayList<>();
	ArrayList<Places_DataModel> placelist = new ArrayList<>();
	boolean isGPSEnabled = false;
	boolean isNetworkEnabled = false;
	private boolean isLocationSettingsOpen = false;
	String types = "mosque";

	@Override
	public void onPauseFragment() {
		Log.i("Mosque ", "Pause");
		// Disconnecting stops the location updates requested in onConnected until onResumeFragment
		// connects again.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onResumeFragment() {
		Log.i("Mosque ", "Resume");
		// Fixes come again after onPauseFragment disconnected.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
		// isRunning is true only between sending the Places request and receiving the distances or
		// an error status. The dialog is only shown while a search is pending, one at a time.
		if (isRunning) {
			if (cd != null) {
				cd.dismiss();
			}
			cd = ProgressDialog.show(getActivity(), "Please Wait...", "Getting your nearest mosques", true, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.activity_mosque, container, false);
		cd = new ProgressDialog(getActivity());
		wait = (TextView) rootView.findViewById(R.id.waitMessage);
		spm = new SharedPreferenceManager(getActivity());
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

		lv = (ListView) rootView.findViewById(R.id.list);

		googlePlaces = new GooglePlaces(getActivity());
		// The row position indexes placelist directly, which lines up because the adapter is built
		// over that same list.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 Intent intent_Map_activity = new Intent(getActivity(),
				 Activity_Map.class);
				 intent_Map_activity.putExtra("destination_lat",
				 placelist.get(position).getLat());
				 intent_Map_activity.putExtra("destination_lng",
				 placelist.get(position).getLng());
				 intent_Map_activity.putExtra("place_name",
				 placelist.get(position).getName());
				 intent_Map_activity.putExtra("place_address",
				 placelist.get(position).getVicinity());
				 intent_Map_activity.putExtra("lat", origin_lat);
				 intent_Map_activity.putExtra("lng", origin_lng);
				 startActivity(intent_Map_activity);
			}
		});

		if (distanceArray.size() > 0) {
			my_list_adaptor = new MyListAdapter(getActivity(), placelist);
		}

		// Provider states are read once here; when both GPS and network location are off, the wait
		// message is hidden and a toast asks for GPS, but the client is still connected below.
		LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
		if (isLocationSettingsOpen) {
			try {
				Thread.sleep(3000);
				isLocationSettingsOpen = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (!isNetworkEnabled && !isGPSEnabled) {
			wait.setVisibility(View.GONE);
			GlobalMethods.makeToast(getActivity(), "Please enable GPS");
		} else {
			if (GlobalMethods.checkNetworkStatus(getActivity())) {
				if (isGPSEnabled && isNetworkEnabled) {

				}
			}
		}

		// If the client is already connected, a fresh unconnected client replaces it; the connect
		// call after the request is built then connects whichever client is current.
		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
		} else {
			mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API)
					.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

		}

		// onConnected passes this request to the fused provider, so it must be assigned before the
		// connection callback arrives. setInterval takes milliseconds, so the stored "interval"
		// value is used as milliseconds.
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(spm.getLong("interval"));
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mGoogleApiClient.connect();

		// Results kept from an earlier search are shown straight away, without a new request.
		if (distanceArray.size() > 0) {
			my_list_adaptor = new MyListAdapter(getActivity(), placelist);
			lv.setAdapter(my_list_adaptor);
			wait.setVisibility(View.GONE);

		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static flag lets the next created instance start a search on its first fix.
		isStarted = false;
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * True only when an active network exists and reports both connected and available; a null
	 * active network gives false.
	 */
	public boolean isNetworkConnected() {
		final ConnectivityManager mgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mgr.getActiveNetworkInfo();
		if (netInfo != null) {
			if ((netInfo.isConnected()) && netInfo.isAvailable())
				return true;
		}
		return false;
	}
	
	private void showAlertDialogLocation() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("Unable to Find Location");
		alertDialogBuilder.setMessage("\nPlease Enable Location Provider!\n");
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// Set before launching settings so the next onCreateView knows the user came
					// back from the location settings screen.
					isLocationSettingsOpen = true;
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);

				} catch (ActivityNotFoundException e) {
					// Fall back to the application settings screen
					Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
					startActivity(intent);
					dialog.dismiss();
				}
			}
		});
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				isLocationSettingsOpen = false;
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onConnected(Bundle arg0) {

		// Fixes arrive in onLocationChanged, with this fragment as the listener.
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
	}

	public void google_url() {
		// With origin 21.4, 39.8 and the default radius, the query part reads
		// "21.4,39.8&radius=5000.0&types=mosque&key=" followed by the key.
		googlePlaces.get_place_details(GooglePlaces.PLACES_SEARCH_URL
				+ origin_lat + "," + origin_lng + "&radius=" + radius + "&types=" + types + "&key="
				+ "YOUR_GOOGLE_PLACES_API_KEY");

	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {

	}

	@Override
	public void onLocationChanged(Location location) {
		// isStarted is static and is only reset in onDestroy, so only the first fix after creation
		// triggers a search. Later fixes are ignored, and so are fixes while a search runs.
		if (!isStarted && !isRunning) {
			origin_lat = location.getLatitude();
			origin_lng = location.getLongitude();

			// Without a connection the fix is still stored as the origin, but no request is sent
			// and isRunning stays false, so a later fix can try again.
			if (isNetworkConnected()) {
				wait.setVisibility(View.VISIBLE);
				isRunning = true;
				googlePlaces.set_interface(new Places_list_interface() {

					@Override
					public void place_list(final ArrayList<Places_DataModel> place_lists, String response) {
						// Any status but "OK" ends the search here, with a toast below.
						if (!response.equals("OK")) {
							isRunning = false;
							wait.setVisibility(View.GONE);
							if (cd != null) {
								cd.dismiss();
							}
						}
						if (response.equals("OK")) {
							// Cleared here and refilled only when distances arrive, so the list
							// stays empty while the distance lookup runs.
							placelist.clear();
							for (int i = 0; i < place_lists.size(); i++) {

								des_lat = place_lists.get(i).getLat();
								des_lng = place_lists.get(i).getLng();

								// Save to array
								destArr.add(new LatLng(des_lat, des_lng));
							}

							// The helper receives the origin and every stored destination, and it
							// reports distance strings through onDistancesReturned, which are read
							// by index below.
							new GoogleMapHelperClass(new LatLng(origin_lat, origin_lng), destArr,
									new GoogleMapHelperClass.onDistancesFetchedListener() {

										@Override
										public void onDistancesReturned(ArrayList<String> distanceArr) {

											wait.setVisibility(View.GONE);
											isRunning = false;
											if (cd != null) {
												cd.dismiss();
											}
											// Places are added back only now so that each one sits
											// at the same index as its distance in distanceArr.
											placelist.addAll(place_lists);

											ArrayList<Places_DataModel> placelistTemp = new ArrayList<>();

											// Keep only places with a non-zero distance
											for (int i = 0; i < placelist.size(); i++) {

												// getNumber turns the text into kilometres. Text it
												// cannot read yields "0", so that place is dropped.
												// For "850 m" the stored distance is 0.85.
												if (Double.parseDouble(getNumber(distanceArr.get(i))) != 0) {
													placelist.get(i).setDistance(
															Double.parseDouble(getNumber(distanceArr.get(i))));
													placelistTemp.add(placelist.get(i));
												}
											}

											placelist.clear();
											placelist.addAll(placelistTemp);

											// Double.compare gives ascending order, so the nearest
											// place comes first; a place at 0.85 km sorts before
											// one at 2.3 km.
											Collections.sort(placelist, new Comparator<Places_DataModel>() {

												@Override
												public int compare(Places_DataModel lhs, Places_DataModel rhs) {
													return Double.compare(lhs.getDistance(), rhs.getDistance());
												}

											});

											// A copy is kept so that onCreateView can tell a
											// search has finished and reuse placelist.
											distanceArray = new ArrayList<>(distanceArr);

											my_list_adaptor = new MyListAdapter(getActivity(), placelist);
											// From here on, onLocationChanged ignores fixes until
											// onDestroy clears the flag.
											isStarted = true;
											// With the default radius of 5000 the else branch
											// runs. A radius below 2000 is raised to 2000 for any
											// later search, and both branches attach the new
											// adapter the same way.
											if (radius < 2000) {
												radius = 2000;
												my_list_adaptor.notifyDataSetChanged();
												lv.setAdapter(my_list_adaptor);
												if (placelist.size() > 0) {
													wait.setVisibility(View.GONE);
												}
											} else {
												my_list_adaptor.notifyDataSetChanged();
												lv.setAdapter(my_list_adaptor);
												if (placelist.size() > 0) {
													wait.setVisibility(View.GONE);
												}
											}

											if (cd != null) {
												cd.dismiss();
											}

										}
									});
						} else if (response.equals("ZERO_RESULTS")) {
							// The remaining branches handle the other Places status codes; for all
							// of them, isRunning, the wait message and the dialog were already
							// cleared above.
							GlobalMethods.makeToast(getActivity(), " Sorry no places found.");
						} else if (response.equals("UNKNOWN_ERROR")) {
							GlobalMethods.makeToast(getActivity(), "Sorry unknown error occured ");
						} else if (response.equals("OVER_QUERY_LIMIT")) {
							GlobalMethods.makeToast(getActivity(), " Sorry query limit to google places is reached ");
						} else if (response.equals("REQUEST_DENIED")) {
							GlobalMethods.makeToast(getActivity(), " Sorry error occured. Request is denied ");
						} else if (response.equals("INVALID_REQUEST")) {
							GlobalMethods.makeToast(getActivity(), " Sorry error occured. Invalid Request ");
						} else {
							GlobalMethods.makeToast(getActivity(), " Sorry error occured ");
						}
					}
				});
				google_url();

			}

			else {
				if (cd != null) {
					cd.dismiss();
				}
				GlobalMethods.makeToast(getActivity(), " Internet not connected! First connect to internet ");
			}
		}
	}

	/**
	 * Returns the distance text in km, e.g. "2.3 km" gives "2.3" and "850 m" gives "0.85".
	 * Text of one character or less after trimming gives "0", which the caller treats as "drop
	 * this place".
	 */
	String getNumber(String text) {

		String temp = "0";

		// A one-character value such as "5" stays "0", because the length test needs at least two
		// characters after trimming.
		if (text.trim().length() > 1)
			temp = text.trim().split(" ")[0];
		// The space in " m" keeps kilometre text out, since "2.3 km" ends with "km"; only metre
		// text is divided by 1000.
		if (text.trim().endsWith(" m"))
			temp = String.valueOf(Double.parseDouble(temp) / 1000);

		return temp;
	}

	@Override
	public void onResult(Status arg0) {

	}

	@Override
	public void onConnectionSuspended(int arg0) {

	}

	/**
	 * Each route is a list of maps. The first map carries "distance", the second the duration, and
	 * the rest are path points whose lat and lng are appended to points. The distance of the last
	 * route is returned, or "" when result is null.
	 */
	String getDistanceFromServer(List<List<HashMap<String, String>>> result) {
		String distance = "";

		if (result != null) {

			try {
				for (int i = 0; i < result.size(); i++) {
					List<HashMap<String, String>> path = result.get(i);

					for (int j = 0; j < path.size(); j++) {
						HashMap<String, String> point = path.get(j);

						if (j == 0) { // Get distance from the list
							distance = point.get("distance");
							continue;
						} else if (j == 1) { // Skip the duration entry
							continue;
						}
						double lat = Double.parseDouble(point.get("lat"));
						double lng = Double.parseDouble(point.get("lng"));
						LatLng position = new LatLng(lat, lng);

						points.add(position);
					}
				}
			} catch (Exception e) {
				// A point with a missing or unparseable lat or lng stops parsing there. Points
				// read before it stay in points, and the distance read so far is returned.
				GlobalMethods.makeToast(getActivity(), "No Path Found");
			}
		} else {
			GlobalMethods.makeToast(getActivity(), "path not found");
		}

		return distance;
	}
}
