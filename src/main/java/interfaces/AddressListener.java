package interfaces;

/**
 * Callback that receives a resolved address string together with the longitude and latitude it was
 * resolved for.
 */
public interface AddressListener {
	/*
	 * download address of current location
	 */
	public void download(String address, double longitude, double latitude);
}
