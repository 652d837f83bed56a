// Stand-in for Play services location: the answer of a settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
