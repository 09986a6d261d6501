/*
 * Shows a compass dial and a pointer toward a fixed target point, and turns three views with
 * animations as the device heading changes. The position comes from one of two places: a stored
 * manual location read in onResume, or fused location fixes requested in onConnected and delivered
 * to onLocationChanged. Both paths call getBearing, which stores the great-circle course in
 * degree2, and both set locChk. Sensor events go to a MagAccelListener built around this fragment,
 * and onRotationUpdate turns each rotation matrix into a heading, choosing the rotation path by
 * locChk. setDial picks the dial and pin drawables for the chosen dial and screen size, and blanks
 * the pin while no location or sensor is available.
 */
package fragments;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import application.GlobalClass;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import interfaces.AddressListener;
import interfaces.FragmentLifecycle;
import interfaces.MagAccelListener;
import interfaces.RotationUpdateDelegate;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import preferences.DialPref;
import preferences.LocationPref;

import utils.GlobalMethods;

/**
 * Registers itself as the Play services connection, failure and location listener and as the
 * rotation delegate, so connection, location and rotation callbacks all arrive on this one
 * instance.
 */
public class QiblaFragment extends Fragment implements FragmentLifecycle,
		RotationUpdateDelegate, AddressListener,GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status>,
		LocationListener
{
	/**
	 * End angles, in degrees, of the last animation started on the compass, the pointer and the
	 * layout. Each new RotateAnimation starts from these so a view turns on from where it stopped.
	 * currentDegree is written by both the with-location and the without-location paths.
	 */
	private float currentDegree = 0f;
	private float currentDegree2 = 0f;
	/**
	 * One-shot flag: onLocationChanged sets up the fixed pointer for a device without a
	 * magnetometer on the first fix only, then clears this.
	 */
	boolean haveMagnetometer=true;
	private float currentDegree3 = 0f;
	/**
	 * Course to the target in degrees, as returned by getBearing; read by setCompasswithLocation
	 * and setCompass.
	 */
	float degree2 = 0f;
	private ImageView imageCompass,imagePointer;
   RelativeLayout imageLayout;
	/**
	 * True once a bearing exists, from the manual location or a fix. It decides which rotation
	 * path onRotationUpdate takes and whether setDial blanks the pin.
	 */
	boolean locChk=false;
	SlidingMenu slideMenu;
	boolean actvtyRemoveAd=false;
	boolean menuOpened=false;
	private SensorManager mSensorManager;
	Sensor accelerometer;
	Sensor magnetometer;
	boolean isGPSEnabled=false;
	boolean isNetworkEnabled=false;
	private MagAccelListener mMagAccel;
	    /**
	     * Dial numbers, matching the row tags "1" to "6" found in onCreateView; dialValue takes
	     * one of these when a row is picked.
	     */
	    public static final int r_dial_1 = 1;
	    public static final int r_dial_2 = 2;
	    public static final int r_dial_3 = 3;
	    public static final int r_dial_4 = 4;
	    public static final int r_dial_5 = 5;
	    public static final int r_dial_6 = 6;
	/**
	 * Current position in degrees, from the manual location or the latest fix; getBearing reads
	 * these.
	 */
	double latitude;
	double longitude;

	Location mCurrentLocation;

    
	@Override
	public void onPauseFragment() {
       Log.i("Qibla ", "Pause");
	} 
	@Override
	public void onResumeFragment() {
		 Log.i("Qibla ", "Resume");
	} 
	    LocationCallback mLocationClient;
	

	DialPref dialPref;
	LocationPref locPref;
	int dialValue;
	int width;
	int height;
	int c=0;
	int count = c;
	TextView tvHeading;
	float[] mGravity;
	float[] mGeomagnetic;
	/**
	 * Six dial rows and their first child text views, indexed by tag minus one.
	 */
	TextView[]dialtexts=new TextView[6];
	LinearLayout[]dialRows=new LinearLayout[6];
	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;
	
 
	
	/**
	 * Builds the Play services client and a high-accuracy request with a 3000 ms interval before
	 * connecting, because onConnected passes both fields on when it asks for updates. It also
	 * wires the dial menu rows and button and looks up both sensors; getDefaultSensor returns null
	 * for an absent sensor, which onResume and setDial check.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		 
			rootView = inflater.inflate(app.prayer.local.R.layout.activity_qibla,
					container, false);
			locPref=new LocationPref(getActivity());
			dialPref = new DialPref(getActivity());

			mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
					.addApi(LocationServices.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).build();

			
			mLocationRequest = new LocationRequest();
			mLocationRequest.setInterval(3000);
			mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			mGoogleApiClient.connect();
			
			tvHeading = (TextView) rootView.findViewById(app.prayer.local.R.id.tvHeading);

			imageCompass = (ImageView) rootView
					.findViewById(app.prayer.local.R.id.imageViewCompass);
			imagePointer = (ImageView) rootView
					.findViewById(app.prayer.local.R.id.imageViewPointer);
			imageLayout = (RelativeLayout) rootView
					.findViewById(app.prayer.local.R.id.image_layout);

			// The dial menu: each row's tag is its dial number, read by onDialRow.
			slideMenu = (SlidingMenu) rootView.findViewById(app.prayer.local.R.id.sliding_menu);
			View.OnClickListener dialClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onDialRow(v);
				}
			};
			// Row i is found by tag i + 1, so index 0 is tag "1", matching r_dial_1.
			for (int i = 0; i < dialRows.length; i++) {
				dialRows[i] = (LinearLayout) slideMenu.findViewWithTag(String.valueOf(i + 1));
				dialtexts[i] = (TextView) dialRows[i].getChildAt(0);
				dialRows[i].setOnClickListener(dialClick);
			}
			rootView.findViewById(app.prayer.local.R.id.btn_change_dial).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onChangeDial(v);
						}
					});

			 
			imageCompass.setDrawingCacheEnabled(true);
			imagePointer.setDrawingCacheEnabled(true);
			imageLayout.setDrawingCacheEnabled(true);
 
			// Built around this fragment as its rotation delegate; onResume registers it for both
			// sensors and onPause removes it.
			mMagAccel = new MagAccelListener(this);
			// Get an instance of the SensorManager
			mSensorManager = (SensorManager) getActivity()
					.getSystemService(Context.SENSOR_SERVICE);

			accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Reloads the saved dial, settles the position source, then calls setDial and registers the
	 * sensors. setDial must run after locChk is decided, since it blanks the pin while locChk is
	 * false.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		dialValue = dialPref.getDialValue();
		
		if(!actvtyRemoveAd){

			if (locPref.chkValueSet()) {
				Log.i("Location","Manual");
				
				HashMap<String, String> location = locPref.getLocation();
				// Manual coordinates are stored as strings under "Latitude" and "Longitude"; once
				// parsed, getBearing uses them at once, so the bearing is ready before any sensor
				// event.
				latitude = Double.parseDouble(location.get("Latitude"));
				longitude = Double.parseDouble(location
						.get("Longitude"));
		 
				degree2 = getBearing();
				locChk=true;
				// Device fixes would overwrite it.
				mGoogleApiClient.disconnect();
				 
			} else { 	// No bearing until the first fix, which sets locChk.
				locChk=false;
				Log.i("Location","Default");

				
				// With both the GPS and network providers off no fix can arrive, so the pin is
				// blanked and locChk stays false, keeping the compass in no-location mode.
				LocationManager locationManager = (LocationManager) getActivity().getSystemService(Service.LOCATION_SERVICE);
				isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				if (!isGPSEnabled && !isNetworkEnabled) {
					imagePointer.setImageResource(app.prayer.local.R.drawable.blank_pin);
					if (!actvtyRemoveAd) {
						GlobalMethods.makeToast(getActivity(),"Please Enable GPS to get current direction");

					}
					locChk=false;
				}

				else {

				// A client that is not connected is connected; a connected one is replaced by a
				// new client. Either way connect is called again below with a fresh request, which
				// onConnected hands to requestLocationUpdates.
				if (!mGoogleApiClient.isConnected()) {
					mGoogleApiClient.connect();
				} else {
					mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
							.addApi(LocationServices.API)
							.addConnectionCallbacks(this)
							.addOnConnectionFailedListener(this).build();
				}
				

				mLocationRequest = new LocationRequest();
				mLocationRequest.setInterval(3000);
				mLocationRequest
						.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
				mGoogleApiClient.connect();

				}

			} 
		}

		setDial(); 
		// Without an accelerometer the listener is not registered and the pin is blanked. The last
		// branch also runs when only the magnetometer is missing; onLocationChanged then shows a
		// fixed pointer instead.
		if (accelerometer == null && magnetometer == null) {
			GlobalMethods.makeToast(getActivity(), "No Sensor");
			imagePointer.setImageResource(app.prayer.local.R.drawable.blank_pin);
		} else if (accelerometer == null) {
			GlobalMethods.makeToast(getActivity(), "No Accelerometer Sensor");
			imagePointer.setImageResource(app.prayer.local.R.drawable.blank_pin);
		} else {
			// Clears any registration left from an earlier resume before registering both sensors
			// at game rate.
			mSensorManager.unregisterListener(mMagAccel);
			mSensorManager.registerListener(mMagAccel, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			mSensorManager.registerListener(mMagAccel, magnetometer,
					SensorManager.SENSOR_DELAY_GAME);

		}
		actvtyRemoveAd=false;
		

	}
	public void populateList(){
 
	}
	/**
	 * True only when an active network exists and reports both connected and available; a null
	 * NetworkInfo counts as offline.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager mgr = (ConnectivityManager) getActivity()
				.getSystemService(Service.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
			return true;
		}
		return false;
	}
	 /**
	  * Haversine distance on a sphere of radius 6371 km; any null argument returns null. Example:
	  * two points on one meridian 1° of latitude apart give a = sin²(0.5°) ≈ 7.6e-5 and c ≈
	  * 0.017453 rad, so about 111.19 km.
	  */
	 public static  Double distanceBetweenLocationsInKm(Double latitudeOne, Double longitudeOne, Double latitudeTwo, Double longitudeTwo) {
	        
	        if(latitudeOne == null || latitudeTwo == null || longitudeOne == null || longitudeTwo == null) {
	            return null;
	        }
	         
	        Double earthRadius = 6371.0; //In Kilometres
	        Double diffBetweenLatitudeRadians = Math.toRadians(latitudeTwo - latitudeOne);
	        Double diffBetweenLongitudeRadians = Math.toRadians(longitudeTwo - longitudeOne);
	        Double latitudeOneInRadians = Math.toRadians(latitudeOne);
	        Double latitudeTwoInRadians = Math.toRadians(latitudeTwo);
	         
	        Double a =  Math.sin(diffBetweenLatitudeRadians/2) * Math.sin(diffBetweenLatitudeRadians/2) + Math.cos(latitudeOneInRadians) * Math.cos(latitudeTwoInRadians)* Math.sin(diffBetweenLongitudeRadians/2) * Math.sin(diffBetweenLongitudeRadians/2); 
	        Double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)); 
	         
	        return earthRadius * c; //returns Kilometers
	    }
	
	@Override
	public void onRotationUpdate(float[] NewMatrix) {
		// Takes the azimuth in radians (−π to π) from the rotation matrix and rounds it to whole
		// degrees; for example 1.5708 rad gives 360·1.5708/6.28318 ≈ 90. With a bearing known all
		// three views turn, otherwise only the dial follows the heading.
		float[] orientation = new float[3];
		SensorManager.getOrientation(NewMatrix, orientation);
		double azimut = orientation[0]; // orientation contains: azimut, pitch and roll
		float degree = (float) Math.round(360 * azimut / 6.28318f);

		if(locChk){
			setCompasswithLocation(degree);
		}
		else{
			setCompasswithoutLocation(degree);
		}

	}
	 
 
	
	@Override
	public void onPause() {
		// Stops sensor updates and disconnects the client so no callbacks arrive while paused;
		// onResume registers and connects again.
		super.onPause();
		mSensorManager.unregisterListener(mMagAccel);
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
		
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}
	
	/**
	 * Saves the dial choice, then builds drawable names from dialValue and the device size:
	 * "large" uses suffix _l_t, "medium" uses _l and anything else uses _s. For example, dial 3 on
	 * a medium device looks up dial_3_l and dial_pin_3_l. getIdentifier returns 0 for a missing
	 * name, so the images change only when both the dial and its pin exist.
	 */
	public void setDial() {

		  

		dialPref.setDialValue(dialValue);

		if (((GlobalClass) getActivity().getApplication()).deviceDescrptn
				.equals("large")) {
			Log.e("Large Device", "Large Device");
			String uriDial = "drawable/dial_" + dialValue + "_l_t";
			String uriPointer = "drawable/dial_pin_" + dialValue + "_l_t";

			int resrcDial = getResources().getIdentifier(uriDial, null,
					getActivity().getPackageName());
			int resrcPointer = getResources().getIdentifier(uriPointer, null,
					getActivity().getPackageName());
			if (resrcDial > 0 && resrcPointer > 0) {
				imageCompass.setImageResource(resrcDial);
				imagePointer.setImageResource(resrcPointer);
			}

		} else if (((GlobalClass) getActivity().getApplication()).deviceDescrptn
				.equals("medium")) {
			Log.e("Large Device", "Mini-Large Device");
			String uriDial = "drawable/dial_" + dialValue + "_l";
			String uriPointer = "drawable/dial_pin_" + dialValue + "_l";

			int resrcDial = getResources().getIdentifier(uriDial, null,
					getActivity().getPackageName());
			int resrcPointer = getResources().getIdentifier(uriPointer, null,
					getActivity().getPackageName());
			if (resrcDial > 0 && resrcPointer > 0) {
				imageCompass.setImageResource(resrcDial);
				imagePointer.setImageResource(resrcPointer);
			}

		} else {
			String uriDial = "drawable/dial_" + dialValue + "_s";
			String uriPointer = "drawable/dial_pin_" + dialValue + "_s";

			int resrcDial = getResources().getIdentifier(uriDial,
					null, getActivity().getPackageName());
			int resrcPointer = getResources().getIdentifier(uriPointer, null,
					getActivity().getPackageName());
			if (resrcDial > 0 && resrcPointer > 0) {
				imageCompass.setImageResource(resrcDial);
				imagePointer.setImageResource(resrcPointer);
			}
		}
		// Overrides the pin chosen above with a blank one while there is no bearing or either
		// sensor is missing.
		if(!locChk||accelerometer==null||magnetometer==null){

			imagePointer.setImageResource(app.prayer.local.R.drawable.blank_pin);

		}

	}
	 

 
	/**
	 * Reads the row's tag as the dial number. A new number updates dialValue and redraws through
	 * setDial, while the current number skips the redraw; both close the menu with toggle. A
	 * number outside 1 to 6 does nothing and leaves the menu as it is, and parseInt throws on a
	 * non-numeric tag.
	 */
	public void onDialRow(View view){

		

		Integer btnClick = Integer.parseInt(view.getTag().toString());
		if (btnClick != null)
			switch (btnClick) {
			case r_dial_1:
				
				if(dialValue!=r_dial_1){
					dialValue=r_dial_1;
					setDial(); 
				}

				slideMenu.toggle();
				break;

			case r_dial_2:
				if(dialValue!=r_dial_2){
					dialValue=r_dial_2;
					setDial(); 
				}
				
				slideMenu.toggle();
				
				break;

			case r_dial_3:
				if(dialValue!=r_dial_3){
					dialValue=r_dial_3;
					setDial(); 
				}
				
				slideMenu.toggle();
				break;

			case r_dial_4:
				if(dialValue!=r_dial_4){
					dialValue=r_dial_4;
					setDial(); 
				}
				
				slideMenu.toggle();
				break;

			case r_dial_5:
				if(dialValue!=r_dial_5){
					dialValue=r_dial_5;
					setDial(); 
				}
				
				slideMenu.toggle();
				break;
			case r_dial_6:
				if(dialValue!=r_dial_6){
					dialValue=r_dial_6;
					setDial(); 
				}
				
				slideMenu.toggle();
				break;

			default:
				
				break;

			}
		
	}
	
  public void onChangeDial(View view){
		
	  // menuOpened is set to true on every press, whether toggle opens or closes the menu.
	  menuOpened=true;
	  slideMenu.toggle();
			
		
	}
    public void onInstrctClick(View view){
		 
	}
/**
 * Starts three one-second linear rotations about each view's centre. Each starts from the angle
 * saved by the previous call, and setFillAfter holds it at its end angle.
 */
public void setCompasswithLocation(float degree){
		 
	int rotationTiming=1000;
		 
		RotateAnimation ra = new RotateAnimation(currentDegree, -degree2,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		ra.setInterpolator(new LinearInterpolator());

		ra.setDuration(rotationTiming);

		// Start the animation
		ra.setFillAfter(true);
		imageCompass.startAnimation(ra);
		currentDegree = -degree2;
		 // currentDegree has just been set to −degree2, so this sum is zero and the pointer
		 // animates to 0.
		 float degree3 = (float)((currentDegree + degree2) * 0.017444444444444446);	
		RotateAnimation rb = new RotateAnimation(currentDegree2,
				-degree3, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		rb.setInterpolator(new LinearInterpolator());

		rb.setDuration(rotationTiming);

		// Start the animation
		rb.setFillAfter(true);
		imagePointer.startAnimation(rb);
		currentDegree2 = -degree3;
		// The layout follows the heading measured from the bearing: a heading of 100 and a bearing
		// of 60 give f = 40, so the layout turns to −40.
		float f=degree-degree2;
		
		RotateAnimation rc = new RotateAnimation(currentDegree3, -f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		rc.setInterpolator(new LinearInterpolator());

		rc.setDuration(rotationTiming);

		// Start the animation
		rc.setFillAfter(true);
		imageLayout.startAnimation(rc);
		currentDegree3 = -f;
	 
     }
 
/**
 * Turns only the pointer to −degree2 over one second and stores no end angle; onLocationChanged
 * calls it when the device has no magnetometer.
 */
public void setCompass(float degree){

	int rotationTiming=1000;
		RotateAnimation ra = new RotateAnimation(currentDegree, -degree2,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		ra.setInterpolator(new LinearInterpolator());

		ra.setDuration(rotationTiming);

		// Start the animation
		ra.setFillAfter(true);
		imagePointer.startAnimation(ra);
	 
     }

/**
 * Blanks the heading text with dashes and turns only the compass to −heading over 210 ms. Storing
 * −degree in currentDegree lets the next call, in either mode, start from here.
 */
public void setCompasswithoutLocation(float degree){

	   tvHeading.setText("--------");
		RotateAnimation ra = new RotateAnimation(currentDegree, -degree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// how long the animation will take place
		ra.setDuration(210);

		// Start the animation
		ra.setFillAfter(true);
		imageCompass.startAnimation(ra);
		currentDegree = -degree;
	 
     }

@Override
public void download(String Address,double latitude,double longitude) {
	// Address callback that only reports failure. A null address is treated as empty, and an empty
	// one shows a toast, using the first message when both coordinates are −2; a non-empty address
	// does nothing here.
	if(Address==null){
		Address="";
	}
	if(Address.equals("")&&latitude==-2&&longitude==-2){
		GlobalMethods.makeToast(getActivity(), "Unable to find location address");
	}
	else if(Address.equals("")){
		GlobalMethods.makeToast(getActivity(),"Unable to find Location Address");
	}
	
		

}
private void RateDialogue() {
		         
        // Asks for a rating, and either button finishes the activity. The positive button opens a
        // store link; if startActivity throws because nothing handles it, a web link is tried, and
        // if that also throws only a toast is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Rate Us");
        builder.setMessage("We value your feedback, please let us know what do you feel about this app.");
        builder.setPositiveButton("Comment", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                
                try {
                    Intent mintent = new Intent(Intent.ACTION_VIEW);
                    mintent.setData(Uri.parse("market://details?id=com.example.app"));
                    // The rate-us flag is stored only after the store intent has launched; in the
                    // fallback it is stored before the launch.
                    startActivity(mintent);
                    ((GlobalClass) getActivity().getApplication()).purchasePref.setRateUs();
                	getActivity().finish();
                    
                } catch (Exception e) {
                    try {
                        Uri uriUrl = Uri.parse("https://market.android.com/details?id=com.example.app");
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        ((GlobalClass) getActivity().getApplication()).purchasePref.setRateUs();
                        startActivity(launchBrowser);
                        getActivity().finish();
                    } catch (Exception e1) {
                    	GlobalMethods.makeToast(getActivity(),"No Application Found to open link");
                    }
                }
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	getActivity().finish();
            }
        });
         
        AlertDialog alert = builder.create();

        alert.show();

    }
public Float getBearing(){
	// Computes the initial great-circle course from the current position to a fixed target, in
	// degrees clockwise from north. It then writes the course with a degree sign into tvHeading
	// and returns it.
	double mLatitude=21.42208028884839;
	double mLongitude=39.82639700174332;
    double pi = Math.PI;
    double DtoR = pi/180;
    double RtoD = 180/pi;

    double L1 = latitude * DtoR;
    double L2 = mLatitude * DtoR;

    double I1 = longitude * DtoR;
    double I2 = mLongitude * DtoR;

    // Spherical law of cosines rearranged: cos(L1−L2) − (1 − cos ΔI)·cosL1·cosL2 equals
    // sinL1·sinL2 + cosL1·cosL2·cos ΔI, the cosine of the angular distance.
    double equation_sec1 = (Math.cos(L1-L2)) - ((1 - Math.cos(I1-I2)) * Math.cos(L1) * Math.cos(L2)); 

    double distance = Math.acos(equation_sec1);

    // One degree of arc is 60 nautical miles, and one nautical mile is 1.852 km.
    double distancNmiles = (distance * RtoD) * 60;
    double distancKms = distancNmiles * 1.852;

    DecimalFormat df = new DecimalFormat("####.##");

    df.format(distancKms);

    double Dlong = I1 - I2;

    // cos(distance + L1 − π/2) is sin(distance + L1). Expanding it, A/(cosL1·sin distance) equals
    // (sinL2 − sinL1·cos distance)/(cosL1·sin distance) − 1, so adding 1 leaves the usual cosine
    // of the initial course, and B is that course in 0..π.
    double A = Math.sin(L2) - Math.cos(distance + L1 - (pi/2));
    double B = Math.acos((A/((Math.cos(L1)) * (Math.sin(distance)))) + 1);

    double Ba = B;

    // acos only yields 0..π. When the current point lies 0..π radians east of the target, the
    // short way round (so also a difference below −π), the course is mirrored to 2π − B so that it
    // points west.
    if((Dlong < pi && Dlong > 0) || Dlong < -pi) { 
       Ba = 2 * pi - B;
    } 
    double bearing = Ba * RtoD;
    // Rounds to two decimals with a US-locale point; for example 292.4567 gives "292.46". The
    // point is needed because Float.parseFloat below rejects a comma separator.
    String calcBearing =new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(bearing);  
    tvHeading.setText(calcBearing+"\u00B0" );
    return Float.parseFloat(calcBearing);

}
//google play services location helper
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		
		// A failed or suspended connection drops back to no-location mode: the pin is blanked, and
		// rotation updates go to setCompasswithoutLocation.
		imagePointer.setImageResource(app.prayer.local.R.drawable.blank_pin);
		locChk=false;
		
	}
	@Override
	public void onLocationChanged(Location location) {

		latitude = location.getLatitude();
		longitude = location.getLongitude();

		// Each fix recomputes the bearing, which also refreshes tvHeading.
		degree2 = getBearing();
		// The first fix brings back the pointer that setDial blanked while no location was known.
		if (!locChk) {
			locChk=true;
			setDial();
		}
		 
		// Runs at most once per fragment instance, and only when there is no magnetometer: it
		// shows a fixed pin drawable and turns the pointer to the bearing.
		if(magnetometer==null&&haveMagnetometer){
			imagePointer.setImageResource(app.prayer.local.R.drawable.dial_pin_3_s);
	    	setCompass(degree2);
	    	haveMagnetometer=false;
		}
	}
	@Override
	public void onResult(Status arg0) {
		
	}
	@Override
	public void onConnected(Bundle arg0) {
		// Location updates start only here, once the connection completes, using the request built
		// in onCreateView or onResume; the fixes arrive in onLocationChanged.
		LocationServices.FusedLocationApi.requestLocationUpdates(
				mGoogleApiClient, mLocationRequest, this);
	}
	@Override
	public void onConnectionSuspended(int arg0) {
imagePointer.setImageResource(app.prayer.local.R.drawable.blank_pin);
			locChk=false;
	}
}
