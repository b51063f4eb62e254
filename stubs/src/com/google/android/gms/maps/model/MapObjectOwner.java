// Part of the Google Play services Maps stand-in (com.google.android.gms.maps): what a marker,
// polygon or circle tells the map that holds it. Not in the real library.
package com.google.android.gms.maps.model;

public interface MapObjectOwner {

    /** The object asked to leave the map. */
    void removeObject(Object object);

    /** The marker's info window was opened; the map closes any other. */
    void onInfoWindowShown(Marker marker);
}
