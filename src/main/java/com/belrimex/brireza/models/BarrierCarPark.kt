/*
 * Models one car park zone read by Gson from JSON keys such as "ZoneId" and "Locations". The
 * spaces field has no serialized name and stays mutable. The class is Serializable so it can be
 * written into a Parcel.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import androidx.recyclerview.widget.DiffUtil

import java.io.Serializable

data class BarrierCarPark(
        @SerializedName("ZoneId")
        val zoneId: Int? = null,
        @SerializedName("Name")
        val name: String? = null,
        @SerializedName("ParkingAuthorityId")
        val parkingAuthorityId: Int? = null,
        @SerializedName("Type")
        val type: String? = null,
        @SerializedName("DCC-LocationName")
        val dccLocationName: String? = null,
        @SerializedName("DCC-LocationAddress")
        val dccLocationAddress: String? = null,
        @SerializedName("DCC-LocationDescription")
        val dccLocationDescription: String? = null,
        @SerializedName("Locations")
        val locations: List<List<Double>>? = null,
        var spaces: Int? = null) : Serializable {

    fun toLocationItem(): LocationItem{
        // Passes dccLocationAddress first, then name, and hands over the raw coordinate lists
        // unchanged.
        return LocationItem(dccLocationAddress, name, locations)
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<BarrierCarPark>() {
            override fun areItemsTheSame(oldItem: BarrierCarPark, newItem: BarrierCarPark): Boolean {
                // Rows match by zoneId alone, so two car parks whose ids are both null count as
                // the same item.
                return oldItem.zoneId == newItem.zoneId
            }

            override fun areContentsTheSame(oldItem: BarrierCarPark, newItem: BarrierCarPark): Boolean {
                // Data class equality covers all constructor fields, spaces too.
                return oldItem == newItem
            }

        }
    }
}
