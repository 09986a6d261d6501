// Stand-in for Play services' Polyline: a line drawn on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

	private final List<LatLng> points;
	private final float width;
	private final int color;

	// Copies the points, so later changes to the options don't move the line.
	public Polyline(PolylineOptions options) {
		points = Collections.unmodifiableList(new ArrayList<LatLng>(options.getPoints()));
		width = options.getWidth();
		color = options.getColor();
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public float getWidth() {
		return width;
	}

	public int getColor() {
		return color;
	}
}
