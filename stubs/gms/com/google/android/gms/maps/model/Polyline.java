// Stand-in for Play services' Polyline: a line on the map, as its points.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

	private final List<LatLng> points;

	// Copies the points, so later changes to the options don't move the line.
	public Polyline(PolylineOptions options) {
		points = new ArrayList<LatLng>(options.getPoints());
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
