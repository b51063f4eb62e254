package parking

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.BarrierCarPark

/**
 * What a car park list sheet (barrier.BarrierCarParksSheet, offstreet.OffStreetBriraLioSheet)
 * shows: the car parks near the user, or how a request to open a car park's barrier stands.
 */
sealed class CarParkListState

/** The car parks of the sheet's operator, nearest first. */
data class CarParksLoaded(val briraLio: List<BarrierCarPark>) : CarParkListState()

/** The barrier is opening: the sheet shows its message in place of the list. */
object BarrierOpening : CarParkListState() {
    override fun toString(): String = "BarrierOpening"
}

/** The request to open the barrier has gone out and its answer is awaited. */
object BarrierRequestSent : CarParkListState() {
    override fun toString(): String = "BarrierRequestSent"
}

/** The answer to the barrier request has come. */
object BarrierRequestDone : CarParkListState() {
    override fun toString(): String = "BarrierRequestDone"
}

/** The barrier request could not be sent: no connection. */
object BarrierNoInternet : CarParkListState() {
    override fun toString(): String = "BarrierNoInternet"
}

/** The barrier request failed. */
object BarrierError : CarParkListState() {
    override fun toString(): String = "BarrierError"
}

/** The user tapped a car park of the sheet to have its barrier opened for the selected vehicle. */
data class LiftBarrier(val carPark: BarrierCarPark) : Action2()

/** The selected vehicle changed: the sheet's car parks are fetched again. */
object ReloadCarParks : Action2() {
    override fun toString(): String = "ReloadCarParks"
}
