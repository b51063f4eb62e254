package app.format

import com.belrimex.brireza.models.Feature

/**
 * The error reply's fields in one line, for the log.
 */
fun Feature.toStrings(): String =
    "statusCode=$statusCode, serviceCode=$serviceCode, message=$message, screenMessage=$screenMessage"
