/*
 * A parcelable vehicle that is also a vehicle-type parking menu item, with a DiffUtil callback for
 * list updates.
 */
package com.belrimex.brireza.models

import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import kotlinx.parcelize.Parcelize

import app.parking.offstreet.OffStreetBrireZa

@Parcelize
data class Vehicle(
    val vehicleId: Int = 0,
    val vehiclePlate: String = "",
    val vehicleLabel: String = "",
    val vehicleColour: String = "",
    val source: VehicleSource = VehicleSource.OOP,
    val defaultVehicle: Boolean = false,
    val validationStatus: String = ""
) : ParkingMenuItem(ParkingMenuItemType.VEHICLE), Parcelable {

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<Vehicle>() {
            override fun areItemsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
                // Items match by plate alone, so a plate change looks like a removal plus an
                // insertion, not an update.
                return oldItem.vehiclePlate == newItem.vehiclePlate
            }

            override fun areContentsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
                // Only constructor properties are compared, so changing vehicleTag or
                // ospSubscription alone triggers no rebind.
                return oldItem == newItem
            }
        }
    }

    // Not part of the parcel, equality or hash code
    var vehicleTag: OffStreetBrireZa? = null
    var ospSubscription: List<String> = listOf()
}
