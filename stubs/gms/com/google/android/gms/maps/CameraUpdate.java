// Stand-in for Play services' CameraUpdate: where the camera was asked to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	private final LatLngBounds bounds;
	private final LatLng target;

	CameraUpdate(LatLngBounds bounds, LatLng target) {
		this.bounds = bounds;
		this.target = target;
	}

	// Set for newLatLngBounds, else null.
	public LatLngBounds getBounds() {
		return bounds;
	}

	// Set for newLatLngZoom, else null.
	public LatLng getTarget() {
		return target;
	}
}
