// Stand-in for Google Play services location: com.google.android.gms.location.LocationSettingsResponse,
// the answer of a settings check that passed: location is on.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    private final LocationSettingsRequest request;

    LocationSettingsResponse(LocationSettingsRequest request) {
        this.request = request;
    }

    /** The request that was checked. */
    public LocationSettingsRequest getRequest() {
        return request;
    }
}
