// Stand-in for Play services' CameraUpdate: the bounds the camera was asked to fit.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	private final LatLngBounds bounds;

	CameraUpdate(LatLngBounds bounds) {
		this.bounds = bounds;
	}

	// Set for newLatLngBounds, else null.
	public LatLngBounds getBounds() {
		return bounds;
	}
}
