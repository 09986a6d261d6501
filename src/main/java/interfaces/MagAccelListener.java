package interfaces;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Joins accelerometer and magnetometer readings into a rotation matrix for the delegate. Nothing
 * is handed on until both sensors have reported once.
 */
public class MagAccelListener implements SensorEventListener {

	private final RotationUpdateDelegate delegate;
	private float[] gravity;
	private float[] geomagnetic;

	public MagAccelListener(RotationUpdateDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copies, since the system reuses the values array of its events.
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			gravity = event.values.clone();
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			geomagnetic = event.values.clone();
			break;
		default:
			return;
		}

		if (gravity != null && geomagnetic != null) {
			float[] rotation = new float[9];
			// Fails in free fall or near a strong magnetic field; that reading is skipped.
			if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
				delegate.onRotationUpdate(rotation);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
