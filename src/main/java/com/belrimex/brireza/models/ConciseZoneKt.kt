/*
 * Extension functions copy a zone into two other shapes: a recent-search record stamped with the
 * current wall-clock time in milliseconds, and a zone item that keeps every field and adds the
 * query text it was found with.
 */
package com.belrimex.brireza.models

import search.RecentSearchesEntity

fun ConciseZone.toRecentSearch(): RecentSearchesEntity {
    return RecentSearchesEntity(
        zoneId = this.zoneId,
        name = this.name,
        parkingAuthorityId = this.parkingAuthorityId,
        parkingAuthorityName = this.authorityName,
        timestamp = System.currentTimeMillis()
    )
}

/**
 * The lists are handed over as the same references, not copied.
 */
fun ConciseZone.toZoneItem(query: String): ZoneItem {
    return ZoneItem(
        name = this.name,
        zoneId = this.zoneId,
        authorityName = this.authorityName,
        minStay = this.minStay,
        maxStay = this.maxStay,
        isParkingCapped = this.isParkingCapped,
        parkingAuthorityId = this.parkingAuthorityId,
        colourRGBA = this.colourRGBA,
        allowFlexiTicketTime = this.allowFlexiTicketTime,
        allowHourlyParking = this.allowHourlyParking,
        multidayTickets = this.multidayTickets,
        tariffTimes = this.tariffTimes,
        tariffExceptions = this.tariffExceptions,
        queryText = query
    )
}
