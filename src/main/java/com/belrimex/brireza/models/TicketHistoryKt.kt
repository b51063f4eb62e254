/*
 * Checks whether a history entry has not started yet or has not ended yet. Both parse the string
 * as London local time and compare it with the current instant.
 */
package com.belrimex.brireza.models

import logging.AppLogger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A start strictly after now means pending; a start that cannot be parsed is also treated as
 * pending.
 */
fun TicketHistory.isPassPending(): Boolean =
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/London")
        val date = dateFormat.parse(startDate)
        date?.after(Date()) ?: false
    } catch (e: ParseException) {
        AppLogger.Default.logError(e, "Unable to check if ticket is active")
        true
    }

/**
 * Only the end time is checked, so a ticket that is still pending also reports active; an end that
 * cannot be parsed reports inactive.
 */
fun TicketHistory.isTicketActive(): Boolean =
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/London")
        val date = dateFormat.parse(endDate)
        date?.after(Date()) ?: false
    } catch (e: ParseException) {
        AppLogger.Default.logError(e, "Unable to check if ticket is active")
        false
    }
