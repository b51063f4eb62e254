/*
 * Maps a ticket to a card item, whose cost, times and error flag keep their defaults.
 */
@file:JvmName("MultiDayTicketKt")

package com.belrimex.brireza.models

fun MultiDayTicket.toMultiDayCardItem() = MultiDayCardItem(
    name = name,
    maxAdvDays = maxAdvDays
)
