/*
 * Turns a ticket into an entity, whose ticketId then takes its default of 0, or into a
 * QParkTicketItem.
 */
@file:JvmName("QParkTicketKt")

package com.belrimex.brireza.models

import app.briralio.QParkTicketItem

fun QParkTicket.toEntity() = QParkTicketEntity(parkingStart = parkingStart, qrCode = qrCode, locationName = locationName)

fun QParkTicket.toQParkTicketItem() = QParkTicketItem(parkingStart, qrCode, locationName)
