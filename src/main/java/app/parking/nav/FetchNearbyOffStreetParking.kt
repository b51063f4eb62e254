/*
 * Action carrying a selected plan name; equality and hashing use only planSelected, so two
 * instances with the same plan compare equal and collapse into one in hash-based sets.
 */
package app.parking.nav

import app.parking.callbacks.Action2

////////////////////////////////// fetchNearbyOffStreetParking
class FetchNearbyOffStreetParking(val planSelected: String) : Action2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchNearbyOffStreetParking) return false

        if (planSelected != other.planSelected) return false

        return true
    }

    override fun hashCode(): Int = planSelected.hashCode()

    override fun toString(): String =
        "FetchNearbyOffStreetParking(planSelected=$planSelected)"

}
