// Stand-in for Play services' LocationRequest: how often fixes are wanted.
package com.google.android.gms.location;

public class LocationRequest {

	// The only priority the app asks for.
	public static final int PRIORITY_HIGH_ACCURACY = 1;

	private long interval = 0;

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	// Nothing to choose between: fixes come from every enabled provider.
	public LocationRequest setPriority(int priority) {
		return this;
	}

	// For FusedLocationProviderApi: the least time between fixes, in ms.
	public long getInterval() {
		return interval;
	}
}
