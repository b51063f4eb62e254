/*
 * A State subtype that carries a ZoneList of parking zones.
 */
package app.parking.nav

import com.belrimex.brireza.models.ZoneList
import com.belrimex.brireza.models.state.State

data class ParkingZones(val zones: ZoneList): State()
