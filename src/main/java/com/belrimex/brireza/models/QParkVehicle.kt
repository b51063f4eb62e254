/*
 * Describes a vehicle with mutable flags and supplies a DiffUtil callback for list updates.
 */
package com.belrimex.brireza.models

import androidx.recyclerview.widget.DiffUtil

data class QParkVehicle(
    val vehicleId: Int,
    val vehiclePlate: String = "",
    val vehicleLabel: String = "",
    var isQParkSubscribed: Boolean = false,

    var position: Int = 0,
    var isDisabled: Boolean = false
) {
    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<QParkVehicle> =
            object : DiffUtil.ItemCallback<QParkVehicle>() {
                // Identity uses vehicleId alone, so a plate change keeps the same item.
                override fun areItemsTheSame(oldItem: QParkVehicle, newItem: QParkVehicle): Boolean {
                    return oldItem.vehicleId == newItem.vehicleId
                }

                override fun areContentsTheSame(oldItem: QParkVehicle, newItem: QParkVehicle): Boolean {
                    // Data-class equality covers all six constructor properties, so a change in
                    // position alone counts as new content.
                    return oldItem.equals(newItem)
                }
            }
    }
}
