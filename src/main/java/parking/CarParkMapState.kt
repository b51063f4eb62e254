package parking

import com.belrimex.brireza.models.BarrierCarPark

/**
 * What the car park map (BriraLioFragment, StateHandlerFunction 1) is told besides the car park
 * list: that loading started or ended, or that a car park was picked from the list.
 */
sealed class CarParkMapState

/** Loading started ([isLoading] true) or ended: the overlay shows and the search card hides. */
data class MapLoadingChanged(val isLoading: Boolean) : CarParkMapState()

/** [carPark] was picked from the list: its marker is selected on the map. */
data class CarParkSelected(val carPark: BarrierCarPark) : CarParkMapState()
