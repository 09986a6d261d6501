// Stand-in for Play services' Status: the app only names it as ResultCallback's type.
package com.google.android.gms.common.api;

public class Status {
}
