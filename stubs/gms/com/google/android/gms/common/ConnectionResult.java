// Stand-in for Play services' ConnectionResult: the app only receives it in onConnectionFailed.
package com.google.android.gms.common;

public class ConnectionResult {
}
