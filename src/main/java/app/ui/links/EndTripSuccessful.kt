/*
 * An end-trip result carrying the summary of the trip just ended.
 */
package app.ui.links

import com.belrimex.brireza.models.TripSummary

data class EndTripSuccessful(
    val tripSummary: TripSummary
) : EndTripResult()
