/*
 * Holds a parking zone read from serialized data, with its tariff, polygons, links and ticket
 * options. It converts into lighter views: toConcise copies selected fields and toLocationItem
 * keeps the name.
 */
package com.belrimex.brireza.models

import serialization.FieldName

/**
 * Every field has a default, so the class can be built without arguments. authorityName has no
 * FieldName mapping and starts empty.
 */
data class Zone(
    @field:FieldName("ZoneId") var zoneId: Int = 0,
    @field:FieldName("Name") var name: String? = null,
    @field:FieldName("ShortName") var shortName: String? = null,
    @field:FieldName("ParkingAuthority") var parkingAuthority: ParkingAuthority? = null,
    @field:FieldName("ParkingAuthorityId") var parkingAuthorityId: Int = 0,
    @field:FieldName("Tariff") var tariff: Tariff? = null,
    @field:FieldName("Links") var links: List<Link> = ArrayList(),
    @field:FieldName("Polygons") var polygons: List<PolygonShape>? = ArrayList(),
    @field:FieldName("Distance") var distance: Double = 0.0,
    @field:FieldName("ColourRGBA") var colourRGBA: List<Double>? = null,
    @field:FieldName("AllowFlexiTicketTime") var allowFlexiTicketTime: Boolean? = null,
    @field:FieldName("AllowHourlyParking") var allowHourlyParking: Boolean? = null,
    @field:FieldName("MultidayTickets") var multidayTickets: List<MultiDayTicket>? = null,
    @field:FieldName("TariffTimes") var tariffTimes: List<TariffTime>? = null,
    @field:FieldName("TariffExceptions") var tariffExceptions: List<String>? = null,
    var authorityName: String = ""
) {
    /**
     * A null name becomes an empty string. A null tariff gives minStay and maxStay 0 and
     * isCappedParking false. Lists and flags pass through unchanged, nulls included.
     */
    fun toConcise(): ConciseZone {
        return ConciseZone(
            name.orEmpty(),
            zoneId,
            authorityName,
            tariff?.minStay ?: 0,
            tariff?.maxStay ?: 0,
            tariff?.isCappedParking ?: false,
            parkingAuthorityId, colourRGBA, allowFlexiTicketTime,
            allowHourlyParking, multidayTickets, tariffTimes, tariffExceptions
        )
    }

    fun toLocationItem(): LocationItem {
        // name is passed as is, so it may be null.
        return LocationItem(name)
    }
}
