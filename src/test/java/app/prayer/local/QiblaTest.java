/*
 * Checks the Qibla screen against a bearing computed here. The first test saves a city, the second
 * feeds GPS locations, and the third checks the chosen dial. The helpers register an accelerometer
 * and a magnetometer and send them readings that face the phone east. Rotations are read back from
 * each view's RotateAnimation, and drawables by the resource they were loaded from. After each
 * event the main looper is drained, so any posted work has run before a view is read.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import preferences.DialPref;
import preferences.LocationPref;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class QiblaTest {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// GoogleApiClient.connect() posts onConnected to the main looper, so idling here delivers
		// it along with anything else queued during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static double heading(MainActivity activity) {
		String text = ((TextView) activity.findViewById(R.id.tvHeading)).getText().toString();
		// Double.parseDouble accepts only a decimal point, so under the German locale set below
		// the heading text must still be written with a point.
		return Double.parseDouble(text.replace("\u00B0", ""));
	}

	/** Initial great-circle course to the Kaaba (21.4225, 39.8262), 0..360. */
	static double bearing(double lat, double lng) {
		// p1 and p2 are the latitudes of the phone and the Kaaba, and dl is the longitude
		// difference, all in radians.
		double p1 = Math.toRadians(lat), p2 = Math.toRadians(21.4225), dl = Math.toRadians(39.8262 - lng);
		double b = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
				Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
		// atan2 gives -180..180, and adding 360 then taking the remainder maps it to 0..360, so
		// -90 becomes 270 and 45 stays 45.
		return (b + 360) % 360;
	}

	static float endAngle(MainActivity activity, int id) throws Exception {
		// RotateAnimation offers no getter for its end angle, so its private field is read by
		// reflection; the view's current animation must be a RotateAnimation or the read fails.
		Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
		to.setAccessible(true);
		return (Float) to.get(activity.findViewById(id).getAnimation());
	}

	static void send(SensorManager manager, Sensor sensor, float... values) {
		shadowOf(manager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
		// Listeners may post their view updates, so the looper is drained before the caller reads
		// any rotation.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Gives the phone an accelerometer and a magnetometer. */
	static Sensor[] addSensors() {
		SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Sensor[] sensors = { ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
				ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD) };
		for (Sensor sensor : sensors) {
			// Without these, the activity would find no sensor of either type to listen to.
			shadowOf(manager).addSensor(sensor);
		}
		return sensors;
	}

	/** Lying flat with magnetic north to its left: the phone's top points east (heading 90). */
	static void faceEast(Sensor[] sensors) {
		SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// Gravity entirely on z means the phone lies flat, face up.
		send(manager, sensors[0], 0, 0, 9.81f);
		// A negative x component puts the horizontal field, and so magnetic north, to the phone's
		// left, so its top points east.
		send(manager, sensors[1], -20, 0, -40);
	}

	@Test
	public void savedCityGivesBearingAndSensorsTurnDial() throws Exception {
		// A decimal comma where the phone is set to German.
		Locale.setDefault(Locale.GERMANY);
		new LocationPref(app()).setLocation("Karachi", "Pakistan", "24.8607", "67.0011", "GMT+5:00");
		Sensor[] sensors = addSensors();
		MainActivity activity = launch();
		double qibla = heading(activity);
		// Tolerance 0.05 degrees against the bearing from the saved coordinates.
		assertEquals(bearing(24.8607, 67.0011), qibla, 0.05);

		faceEast(sensors);
		// With the heading at 90, the layout is expected to turn to the qibla bearing minus 90,
		// and the compass image to minus the bearing.
		assertEquals(qibla - 90, endAngle(activity, R.id.image_layout), 0.01);
		assertEquals(-qibla, endAngle(activity, R.id.imageViewCompass), 0.01);
	}

	@Test
	public void deviceFixGivesBearing() throws Exception {
		// Both location permissions are granted up front, so the activity can ask for GPS updates
		// with no prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Sensor[] sensors = addSensors();
		MainActivity activity = launch();
		// Before the first fix there is no bearing: the dial only follows the heading (90).
		faceEast(sensors);
		assertEquals(-90, endAngle(activity, R.id.imageViewCompass), 0.01);
		// blank_pin is the pointer shown while no bearing is known.
		assertEquals(R.drawable.blank_pin, pointer(activity));
		// London, then Honolulu 5 s on (fixes nearer than the 3 s update interval are held back):
		// more than 180° west of the Kaaba, so east of it the short way round.
		double[][] fixes = { { 51.5074, -0.1278 }, { 21.3069, -157.8583 } };
		for (int i = 0; i < fixes.length; i++) {
			double[] fix = fixes[i];
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(fix[0]);
			location.setLongitude(fix[1]);
			// Locations at 0 s and 5 s of elapsed time, so the second falls outside the 3 s update
			// interval and is delivered.
			location.setElapsedRealtimeNanos(i * 5000000000L);
			shadowOf(manager).simulateLocation(location);
			shadowOf(Looper.getMainLooper()).idle();
			// For Honolulu, dl is 39.8262 + 157.8583 = 197.6845 degrees; its sine is negative, so
			// the bearing lands between 180 and 360.
			assertEquals(bearing(fix[0], fix[1]), heading(activity), 0.05);
			// Once a location has given a bearing, the pointer becomes dial_pin_1_s.
			assertEquals(R.drawable.dial_pin_1_s, pointer(activity));
		}
	}

	@Test
	public void dialChoiceIsKept() {
		MainActivity activity = launch();
		View menu = activity.findViewById(R.id.sliding_menu);
		activity.findViewById(R.id.btn_change_dial).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Dial choices in the sliding menu are found by their tag, here dial 4.
		menu.findViewWithTag("4").performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(4, new DialPref(app()).getDialValue());
		assertEquals(R.drawable.dial_4_s, dial(activity));
		// A freshly launched activity must read the saved dial from DialPref, not only the one
		// that received the click.
		assertEquals(R.drawable.dial_4_s, dial(launch()));
	}

	static int dial(MainActivity activity) {
		// getCreatedFromResId gives the drawable resource the image was loaded from, so the test
		// can compare it with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(R.id.imageViewCompass)).getDrawable())
				.getCreatedFromResId();
	}

	static int pointer(MainActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.imageViewPointer)).getDrawable())
				.getCreatedFromResId();
	}
}
