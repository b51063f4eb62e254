/*
 * A FormBase result carrying a CompletedTrip, which prints itself as Successful.
 */
package app.parking2

import com.belrimex.brireza.models.CompletedTrip

data class SuccessfulTrip2(val completedTrip: CompletedTrip): FormBase() {
    override fun toString() = "Successful(completedTrip=$completedTrip)"
}
