// Stand-in for Play services' Marker: a pin on the map, kept with the options it was made from.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;
	private final String snippet;
	private final BitmapDescriptor icon;
	private boolean infoWindowShown = false;

	// A marker needs a position, as on a real map.
	public Marker(MarkerOptions options) {
		if (options.getPosition() == null) {
			throw new IllegalArgumentException("marker position is not set");
		}
		position = options.getPosition();
		title = options.getTitle();
		snippet = options.getSnippet();
		icon = options.getIcon();
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
