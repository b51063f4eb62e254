/*
 * Holds one zone's parking rules together with list-display state (query text, creation timestamp,
 * selection) and supplies the DiffUtil callback a RecyclerView adapter uses to diff zone lists.
 * toConciseZone copies only the rule fields into a ConciseZone and drops queryText, timestamp and
 * isSelected.
 */
package com.belrimex.brireza.models

import androidx.recyclerview.widget.DiffUtil

data class ZoneItem(
    var name: String,
    var zoneId: Int,
    val authorityName: String?,
    var minStay: Int,
    var maxStay: Int,
    var isParkingCapped: Boolean,
    val parkingAuthorityId: Int,
    var colourRGBA: List<Double>?,
    var allowFlexiTicketTime: Boolean? = null,
    var allowHourlyParking: Boolean? = null,
    var multidayTickets: List<MultiDayTicket>? = null,
    var tariffTimes: List<TariffTime>? = null,
    var tariffExceptions: List<String>? = null,
    var queryText: String = "",
    var timestamp: Long = System.currentTimeMillis(),
    var isSelected: Boolean = false
) {

    companion object {
        // Items are the same zone when their ids match; contents compare all fields
        val diffUtil = object : DiffUtil.ItemCallback<ZoneItem>() {
            override fun areItemsTheSame(oldItem: ZoneItem, newItem: ZoneItem): Boolean {
                return oldItem.zoneId == newItem.zoneId
            }
            override fun areContentsTheSame(oldItem: ZoneItem, newItem: ZoneItem): Boolean {
                // Data-class equality covers every constructor property, so a changed isSelected,
                // queryText or timestamp marks the row as changed and it is rebound.
                return oldItem == newItem
            }
        }
    }
}

fun ZoneItem.toConciseZone() = ConciseZone(name, zoneId, authorityName, minStay, maxStay, isParkingCapped, parkingAuthorityId, colourRGBA, allowFlexiTicketTime, allowHourlyParking, multidayTickets, tariffTimes, tariffExceptions)
