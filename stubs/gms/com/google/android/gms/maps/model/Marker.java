// Stand-in for Play services' Marker: a pin on the map, kept with the title it was made with.
package com.google.android.gms.maps.model;

public final class Marker {

	private final String title;

	public Marker(MarkerOptions options) {
		title = options.getTitle();
	}

	// Nothing is drawn, so there is no window to show.
	public void showInfoWindow() {
	}

	public String getTitle() {
		return title;
	}
}
