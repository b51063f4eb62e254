package app.parking.nav

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.ZoneList

/*
 * The names under which the parking start screen (StateHandlerFunction kinds 17 and 18) reads the
 * fields of the parking effects and zone events.
 */

/** The exception of a failed call, handed to the network error handling. */
val ApiError.error: Exception get() = exception

/** The feature error the server answered with; may be null. */
val Error.feature: Feature? get() = error

/** The zones offered by the zone search. */
val ParkingZones.zoneList: ZoneList get() = zones
