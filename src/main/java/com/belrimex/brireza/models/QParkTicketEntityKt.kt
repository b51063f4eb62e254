/*
 * Converts a stored ticket entity into a ticket model or a QParkTicketItem, dropping ticketId in
 * both cases.
 */
@file:JvmName("QParkTicketEntityKt")

package com.belrimex.brireza.models

import app.briralio.QParkTicketItem

fun QParkTicketEntity.toModel() = QParkTicket(parkingStart, qrCode, locationName)

fun QParkTicketEntity.toQParkTicketItem() = QParkTicketItem(parkingStart, qrCode, locationName)
