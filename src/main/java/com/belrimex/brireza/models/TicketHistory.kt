/*
 * Holds one ticket history entry read from JSON fields, and orders entries by start time.
 * compareTo sends both start strings through getDate on every call, so a sort parses each entry's
 * start again for each comparison. The companion DiffUtil callback matches list rows by ticketId
 * and checks whether they changed using data-class equality.
 */
package com.belrimex.brireza.models

import androidx.recyclerview.widget.DiffUtil

import serialization.JsonName

import java.util.Calendar
import java.util.Date

data class TicketHistory constructor(
    @JsonName("Type")
    val ticketType: String,
    @JsonName("ClientName")
    val clientName: String?,
    @JsonName("TicketId")
    val ticketId: Int?,
    @JsonName("StartDate")
    val startDate: String,
    @JsonName("EndDate")
    val endDate: String,
    @JsonName("Cost")
    val cost: Double,
    @JsonName("Vat")
    val vat: Double?,
    @JsonName("Duration")
    val duration: Int,
    @JsonName("DurationType")
    val durationType: String,
    @JsonName("VehicleId")
    val vehicleId: Int?,
    @JsonName("VehicleLabel")
    val vehicleLabel: String?,
    @JsonName("VehicleLicensePlate")
    val vehicleLicensePlate: String?,
    @JsonName("ZoneName")
    val zoneName: String?,
    @JsonName("TicketTypeName")
    val ticketTypeName: String?,
    @JsonName("TripAssetName")
    val tripAssetName: String?,
    @JsonName("Description")
    val description: String?
) : Comparable<TicketHistory> {

    // Parses "yyyy-MM-ddTHH:mm:ss..." into a Date; an empty string yields the current time
    private fun getDate(dateStr: String?): Date {
        // The calendar starts at the current time in the device's default zone, which is what a
        // null or empty string returns.
        val cal = Calendar.getInstance()
        if (dateStr.isNullOrEmpty())
            return cal.time
        // Destructuring needs at least two parts, so a string without "T" throws instead of
        // producing a date.
        val (datePart, timePart) = dateStr.split("T")
        val dateSplit = datePart.split("-")
        val dateTimeSplit = timePart.split(":")

        // The month is reduced by one because Calendar months are zero-based, so "03" becomes
        // index 2.
        cal.set(dateSplit[0].toInt(), dateSplit[1].toInt() - 1, dateSplit[2].toInt(), dateTimeSplit[0].toInt(), dateTimeSplit[1].toInt(), try {
            // take(2) keeps only whole seconds, so "15.123" becomes 15; a missing or non-numeric
            // seconds part falls back to 0.
            dateTimeSplit[2].take(2).toInt()
        } catch (e: Exception) {
            0
        })
        // Clearing milliseconds left over from the current time makes equal strings give equal
        // dates.
        cal.set(Calendar.MILLISECOND, 0)
        return cal.time
    }

    /**
     * Compares this ticket's start with the other ticket's start.
     */
    override fun compareTo(other: TicketHistory): Int {
        val currentStartDate = getDate(startDate)
        val otherStartDate = other.getDate(other.startDate)
        return currentStartDate.compareTo(otherStartDate)
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<TicketHistory>() {
            // Two entries whose ticketIds are both null count as the same item.
            override fun areItemsTheSame(oldItem: TicketHistory, newItem: TicketHistory): Boolean =
                (oldItem.ticketId == newItem.ticketId)

            // Data-class equality compares every constructor field, so a change in any field marks
            // the row as changed.
            override fun areContentsTheSame(oldItem: TicketHistory, newItem: TicketHistory): Boolean =
                (oldItem == newItem)

        }
    }
}
