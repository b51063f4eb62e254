package app.parking.nav

import com.belrimex.brireza.models.Vehicle
import events.UiEvent

/**
 * UI event holding one vehicle; two events are equal when their vehicles are.
 */
data class UpdateDefaultOspVehicle(val vehicle: Vehicle) : UiEvent()
