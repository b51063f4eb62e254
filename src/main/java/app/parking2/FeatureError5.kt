/*
 * Wraps a possibly null Feature error as a TicketResult2, printed as Error(error=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

data class FeatureError5(val error: Feature?) : TicketResult2() {
    override fun toString() = "Error(error=$error)"
}
