/*
 * Base type for RecyclerView menu rows, each tagged with a ParkingMenuItemType, with one shared
 * DiffUtil callback for list adapters.
 */
package com.belrimex.brireza.models

import androidx.recyclerview.widget.DiffUtil

open class ParkingMenuItem(var parkingMenuItemType: ParkingMenuItemType) {

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<ParkingMenuItem>() {
            // Both checks use equals, which on this open class is reference identity unless a
            // subclass overrides it, so a new instance of the same type counts as a different
            // item.
            override fun areItemsTheSame(
                oldItem: ParkingMenuItem,
                newItem: ParkingMenuItem
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ParkingMenuItem,
                newItem: ParkingMenuItem
            ): Boolean =
                oldItem == newItem
        }
    }
}
