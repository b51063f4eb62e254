// Stand-in for Google Play services location: the features that the location service reports and that
// the library's calls check before choosing a form of a call (an obfuscated class in the real library).
package com.google.android.gms.internal.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    private LocationFeatures() {
    }

    /** The last location asked for with a request and answered through a status callback. */
    public static final Feature LAST_LOCATION_WITH_REQUEST = new Feature("get_last_location_with_request", 1L);

    /** The same call with its callback wrapped in a listener parcel. */
    public static final Feature LAST_LOCATION_WITH_CALLBACK_PARCEL = new Feature("get_last_location_with_callback_parcel", 1L);

    /** The current location asked for with a request, answered through a status callback. */
    public static final Feature CURRENT_LOCATION = new Feature("get_current_location", 2L);
}
