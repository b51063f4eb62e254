/*
 * Represents one map marker that the clustering library can group, placed from its latitude and
 * longitude, with drawables and display state held in mutable body properties. The companion holds
 * layer-name prefix constants and a DiffUtil callback for list updates.
 */
package com.belrimex.brireza.models

import com.google.maps.android.clustering.ClusterItem

import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.DiffUtil

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class MapPin(
    val id: String,
    val associatedLayer: String,
    val associatedId: String,
    val longitude: Double,
    val latitude: Double,
    val pinUrl: String?,
    val logoUrl: String?,
    val iconUrl: String?,
    val locationId: Int?,
    val lastModifiedTime: Long?,
    private val title: String?,
    private val snippet: String?,
) : Serializable, ClusterItem {
    /**
     * These drawables and the flags below sit outside the constructor, so the data-class equals,
     * hashCode and copy ignore them, and loading an image never makes a pin differ.
     */
    var iconDrawable: Drawable? = null
    var pinDrawable: Drawable? = null
    var logoDrawable: Drawable? = null

    var isMultiOfferPin = false

    var availability: AccessibleParkingAvailability = AccessibleParkingAvailability.UNKNOWN

    override fun getPosition(): LatLng {
        // LatLng takes latitude first, the reverse of the constructor's longitude-then-latitude
        // order.
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String? = title

    override fun getSnippet(): String? = snippet

    override fun getZIndex(): Float = 0f

    companion object {
        const val DISABILITY_PARKING_LAYER_PREFIX = "disabilityParking_"
        const val OFFER_LAYER_PREFIX = "offer_"
        const val OSP_QPARK_LAYER_PREFIX = "osp_qpark_"
        const val OSP_LAYER_PREFIX = "osp_"

        val diffUtil = object : DiffUtil.ItemCallback<MapPin>() {
            // Pins are identified by their id
            override fun areItemsTheSame(oldItem: MapPin, newItem: MapPin): Boolean {
                // Id is never null, so each pin is matched only with itself.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MapPin, newItem: MapPin): Boolean {
                // Only constructor fields are compared, so a change in availability or
                // isMultiOfferPin is not reported.
                return oldItem == newItem
            }

        }
    }
}
