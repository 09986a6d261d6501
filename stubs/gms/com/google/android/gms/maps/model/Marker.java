// Stand-in for Play services' Marker: a pin on the map, kept with the options it was made from.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options) {
		position = options.getPosition();
		title = options.getTitle();
	}

	// Nothing is drawn, so there is no window to show.
	public void showInfoWindow() {
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}
}
