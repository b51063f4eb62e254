/*
 * Holds one multi-day parking option for a list card, with editable cost, start and end times and
 * an error flag, plus a DiffUtil callback that compares items by data-class equality.
 */
package com.belrimex.brireza.models

import androidx.recyclerview.widget.DiffUtil

data class MultiDayCardItem(
    val name: String? = null,
    var maxAdvDays: Int = 0,
    var parkingCost: Double? = null,
    var startTime: String? = null,
    var endTime : String? = null,
    var showError: Boolean = false,
)
{
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<MultiDayCardItem>() {
            // Identity is full equality, so changing any field, even showError, makes DiffUtil see
            // a removed and an inserted item rather than a changed one.
            override fun areItemsTheSame(
                oldItem: MultiDayCardItem,
                newItem: MultiDayCardItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MultiDayCardItem,
                newItem: MultiDayCardItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
