// Stand-in for Play services' BitmapDescriptor: a marker image, never drawn here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
