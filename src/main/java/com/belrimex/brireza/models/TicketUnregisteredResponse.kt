/*
 * Holds a parking ticket quote for an unregistered user, with each property tied by its JsonName
 * annotation to a response key such as QuotePrice or ZoneName.
 */
package com.belrimex.brireza.models

import json.JsonName

/**
 * Every property has a default, so TicketUnregisteredResponse() builds an empty instance with zero
 * cost.
 */
data class TicketUnregisteredResponse(
    @field:JsonName("StartDateTime") val ticketStartTime: String = "",
    @field:JsonName("ExpirtyDateTime") val ticketEndTime: String = "",
    @field:JsonName("Duration") val duration: Duration = Duration(),
    @field:JsonName("SmsReminder") val isSmsReminder: Boolean = false,
    @field:JsonName("QuotePrice") val parkingCost: Double = 0.0,
    @field:JsonName("ZoneName") val zoneName: String = "",
    @field:JsonName("FreeMinutesApplied") val isFreeMinutesApplied: Boolean = false,
    @field:JsonName("ParkingOptions") val parkingOption: String? = null,
    @field:JsonName("PhoneNumber") val phoneNumber: String? = null,
    @field:JsonName("NumberPlate") val vehiclePlate: String? = null,
)
