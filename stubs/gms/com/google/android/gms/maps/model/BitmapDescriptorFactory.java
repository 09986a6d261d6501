// Stand-in for Play services' BitmapDescriptorFactory: the default pin in a chosen hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	// hue is a colour angle from 0 up to (not including) 360.
	public static BitmapDescriptor defaultMarker(float hue) {
		if (hue < 0 || hue >= 360) {
			throw new IllegalArgumentException("hue must be in [0, 360): " + hue);
		}
		return new BitmapDescriptor(hue);
	}
}
