package interfaces;

/**
 * Receives each new rotation reading as a float array matrix.
 */
public interface RotationUpdateDelegate {
	/*
	 * To fire the event of rotation
	 */
	public void onRotationUpdate(float[] vMatrix);
}
