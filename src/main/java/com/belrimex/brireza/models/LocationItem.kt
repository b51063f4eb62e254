/*
 * Optional name, title and coordinate pairs, with latLng derived from the first pair on first read
 * and then cached.
 */
package com.belrimex.brireza.models

import com.google.android.gms.maps.model.LatLng

data class LocationItem(
    val locationName: String? = null,
    val locationTitle: String? = null,
    val coordinates: List<List<Double>>? = null
) {

    // Built lazily from the first coordinate pair when not set explicitly.
    var latLng: LatLng? = null
        get() {
            if (field == null) {
                val latitude = coordinates?.firstOrNull()?.firstOrNull()
                // The first pair [52.1, 4.3] gives latitude 52.1 and longitude 4.3. Empty
                // coordinates or a pair with fewer than two values leave the field null, so every
                // later read tries again, and so does a read after latLng is set to null.
                val longitude = coordinates?.firstOrNull()?.let { list ->
                    if (list.size < 2) null else list[1]
                }
                if (latitude != null && longitude != null) {
                    field = LatLng(latitude, longitude)
                }
            }
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Lists the three constructor values only, leaving out latLng.
     */
    override fun toString(): String {
        return "LocationItem(locationName=$locationName, locationTitle=$locationTitle, coordinates=$coordinates)"
    }
}
