package app.map

import com.google.android.gms.maps.model.LatLng

/** Where the maps look while the user's own position is not known. */
object MapDefaults {

    /** The city centre of the service area (Dublin), where the maps open without a location fix. */
    @JvmField
    val DEFAULT_LOCATION = LatLng(53.3498, -6.2603)
}
