/*
 * Mirrors a ticket's three strings and adds an integer ticketId that defaults to 0.
 */
package com.belrimex.brireza.models

class QParkTicketEntity(
    val ticketId: Int = 0,
    val parkingStart: String,
    val qrCode: String?,
    val locationName: String
)
