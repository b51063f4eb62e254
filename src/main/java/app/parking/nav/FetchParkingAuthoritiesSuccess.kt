/*
 * A screen event holding a mutable list of ConciseZone values.
 */
package app.parking.nav

import app.map.ScreenEvent
import com.belrimex.brireza.models.ConciseZone

data class FetchParkingAuthoritiesSuccess(val zones: ArrayList<ConciseZone>): ScreenEvent()
