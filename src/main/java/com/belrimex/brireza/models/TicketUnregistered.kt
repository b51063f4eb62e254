/*
 * Holds one parking ticket's details: times, duration, cost, zone, plate, phone and reminder and
 * promotion flags. Each property is tied by its JsonName annotation to a key spelled differently
 * from the property name.
 */
package com.belrimex.brireza.models

/**
 * Every property except vehiclePlate and promoMinutes has a default, so only those two must be
 * given when constructing an instance.
 */
data class TicketUnregistered(
    @json.JsonName(value = "StartTime")
    val ticketStartTime: String = "",
    @json.JsonName(value = "EndTime")
    val ticketEndTime: String = "",
    @json.JsonName(value = "Duration")
    val duration: Int = 0,
    @json.JsonName(value = "SmsReminder")
    val isSmsReminder: Boolean = false,
    @json.JsonName(value = "QuotePrice")
    val parkingCost: Double = 0.0,
    @json.JsonName(value = "ZoneName")
    val zoneName: String = "",
    @json.JsonName(value = "FreeMinutesApplied")
    val isFreeMinutesApplied: Boolean = false,
    @json.JsonName(value = "ParkingOptions")
    val parkingOption: String? = null,
    @json.JsonName(value = "PhoneNumber")
    val phoneNumber: String? = null,
    @json.JsonName(value = "NumberPlate")
    val vehiclePlate: String,
    @json.JsonName(value = "PromoMinutes")
    val promoMinutes: Int,

)
