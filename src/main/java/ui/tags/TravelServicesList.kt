/*
 * Screen state holding the offered services; equality and hash follow the list contents element by
 * element.
 */
package ui.tags

import com.belrimex.brireza.models.state.State

data class TravelServicesList(
    val services: ArrayList<OfferItem>
) : State() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TravelServicesList) {
            return false
        }
        return services == other.services
    }

    /**
     * Changing the list after it has been hashed changes this hash as well.
     */
    override fun hashCode(): Int = services.hashCode()
}
