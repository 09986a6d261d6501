// Stand-in for Play services' fused location provider: hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

	FusedLocationProviderApi() {
	}

	/**
	 * Asks each enabled provider (GPS, network) for fixes on the main looper and passes every fix
	 * to the listener until the client disconnects.
	 */
	public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
			final LocationListener listener) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet");
		}
		final LocationManager manager = (LocationManager) client.getContext()
				.getSystemService(Context.LOCATION_SERVICE);
		final android.location.LocationListener forward = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		boolean requested = false;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER }) {
			if (manager.isProviderEnabled(provider)) {
				manager.requestLocationUpdates(provider, request.getInterval(), 0, forward,
						Looper.getMainLooper());
				requested = true;
			}
		}
		if (requested) {
			client.whenDisconnected(new Runnable() {
				@Override
				public void run() {
					manager.removeUpdates(forward);
				}
			});
		}
	}
}
