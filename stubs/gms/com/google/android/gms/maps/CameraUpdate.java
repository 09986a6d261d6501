// Stand-in for Play services' CameraUpdate: where the camera was asked to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	private final LatLngBounds bounds;
	private final LatLng target;
	private final float zoom;
	private final int width;
	private final int height;
	private final int padding;

	CameraUpdate(LatLngBounds bounds, LatLng target, float zoom, int width, int height, int padding) {
		this.bounds = bounds;
		this.target = target;
		this.zoom = zoom;
		this.width = width;
		this.height = height;
		this.padding = padding;
	}

	// Set for newLatLngBounds, else null.
	public LatLngBounds getBounds() {
		return bounds;
	}

	// Set for newLatLngZoom, else null.
	public LatLng getTarget() {
		return target;
	}

	// The zoom asked for by newLatLngZoom (not clamped), else NaN.
	public float getZoom() {
		return zoom;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPadding() {
		return padding;
	}
}
