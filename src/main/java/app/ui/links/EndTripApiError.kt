/*
 * An end-trip result carrying the exception of the failed call.
 */
package app.ui.links

data class EndTripApiError(
    val exception: Exception
) : EndTripResult()
