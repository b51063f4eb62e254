/*
 * Models a disability parking place read under Gson keys and makes it a map cluster item, so the
 * clustering library can position and label each place.
 */
package com.belrimex.brireza.models

import com.google.maps.android.clustering.ClusterItem
import com.google.gson.annotations.SerializedName
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * This class represents a disability parking place.
 */

data class DisabilityParking (
    @SerializedName("Id")
    val id : Int,

    @SerializedName("StreetName")
    val streetName : String,

    @SerializedName("Name")
    val location : String,

    @SerializedName("SideOfRoad")
    val sideOfRoad : String,

    @SerializedName("Latitude")
    val latitude : Double,

    @SerializedName("Longitude")
    val longitude: Double
): Serializable, ClusterItem {
    /**
     * The marker position is built from the stored latitude and longitude.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String? {
        return null
    }

    /**
     * The snippet shows the value stored from the Name key, while the title is always null.
     */
    override fun getSnippet(): String? {
        return location
    }

    /**
     * Every item returns z-index 0.
     */
    override fun getZIndex(): Float {
        return 0.0F
    }
}
