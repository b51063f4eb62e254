// Stand-in for Google Play services location: com.google.android.gms.location.LocationCallback, what
// requestLocationUpdates calls with each update.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
