package map

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.state.State

/**
 * Asks the home map's layer view model (MapLayerViewModel) to start following the saved map
 * layers; sent once the map screen's view is made. [isCarParkLocation] is set when the map is
 * shown by the car park locations screen rather than the home screen.
 */
class LoadMap(val isCarParkLocation: Boolean) : Action2()

/** A state about the car parks and the chosen vehicle shown on the home map (MapFragment.updateState). */
interface TicketDetailsState

/** The car park pins are to be taken off the home map. */
object ClearCarParks : State(), TicketDetailsState

/** [show] is the vehicle the user picked; the home screens share it as the selected vehicle. */
class VehicleSelected(val show: Vehicle?) : State(), TicketDetailsState
