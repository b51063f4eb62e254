/*
 * A State subtype that carries a ZoneCollection as its zones.
 */
package app.parking.nav

import app.compose.lambdas.ZoneCollection
import com.belrimex.brireza.models.state.State

data class SearchZoneList(val zones: ZoneCollection) : State()
