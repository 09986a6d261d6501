// Stand-in for Play services' GoogleMap: draws nothing, keeps what it is given so it can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<CameraUpdate> cameraUpdates = new ArrayList<CameraUpdate>();
	// There is no device position to draw.
	public void setMyLocationEnabled(boolean enabled) {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public void moveCamera(CameraUpdate update) {
		cameraUpdates.add(update);
	}

	public void animateCamera(CameraUpdate update) {
		cameraUpdates.add(update);
	}

	// In the order added.
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	public List<Polyline> getPolylines() {
		return Collections.unmodifiableList(polylines);
	}

	// Both moveCamera and animateCamera, in the order asked; the last one is where the camera is.
	public List<CameraUpdate> getCameraUpdates() {
		return Collections.unmodifiableList(cameraUpdates);
	}
}
