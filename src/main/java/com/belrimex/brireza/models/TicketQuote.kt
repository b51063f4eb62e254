/*
 * Holds the options for a ticket quote request; duration, ticket type name and UTC start time are
 * optional and default to null.
 */
package com.belrimex.brireza.models

data class TicketQuote constructor(
    val duration: String? = null,
    val zoneName: String,
    val smsReminder: Boolean,
    val numberPlate: String,
    val parkingOption: String,
    val ticketTypeName: String? = null,
    val ticketStartDateTimeUtc: String? = null
)
