/*
 * Time checks on a Ticket, each building a new formatter that reads its string as London local
 * time. isExpired and isTicketActive both read the end time: an end before now means expired, and
 * an end after now means active.
 */
package com.belrimex.brireza.models

import logging.AppLogger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Returns null, after logging, when the timestamp cannot be parsed.
 */
fun Ticket.getTimeStampDate(): Date? =
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/London")
        dateFormat.parse(ticketTimeStamp)
    } catch (e: ParseException) {
        AppLogger.Default.logError(e, "Unable to parse start date")
        null
    }

/**
 * A parse failure gives false, so an end time that cannot be read is never reported as expired.
 */
fun Ticket.isExpired(): Boolean =
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/London")
        val date = dateFormat.parse(ticketEndTime)
        date?.before(Date()) ?: false
    } catch (e: ParseException) {
        AppLogger.Default.logError(e, "Unable to check if ticket is active")
        false
    }

/**
 * As with history entries, a start time that cannot be parsed counts as pending.
 */
fun Ticket.isPassPending(): Boolean =
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/London")
        val date = dateFormat.parse(ticketStartTime)
        date?.after(Date()) ?: false
    } catch (e: ParseException) {
        AppLogger.Default.logError(e, "Unable to check if ticket is active")
        true
    }

/**
 * Parse failure reports inactive, so a bad end time gives false here and also false from
 * isExpired.
 */
fun Ticket.isTicketActive(): Boolean =
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/London")
        val date = dateFormat.parse(ticketEndTime)
        date?.after(Date()) ?: false
    } catch (e: ParseException) {
        AppLogger.Default.logError(e, "Unable to check if ticket is active")
        false
    }
