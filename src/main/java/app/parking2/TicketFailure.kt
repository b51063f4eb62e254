/*
 * Records a ticket-handling failure with the optional parsed error and the request that failed,
 * printed as Feature.
 */
package app.parking2

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketRequest

data class TicketFailure(
    val error: Feature?,
    val request: TicketRequest,
) : HandleTicketUseCaseBase() {
    override fun toString(): String = "Feature(error=$error, request=$request)"
}
