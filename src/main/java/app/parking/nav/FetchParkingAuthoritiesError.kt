/*
 * A screen event holding an optional message, which may be null.
 */
package app.parking.nav

import app.map.ScreenEvent

data class FetchParkingAuthoritiesError(val message: String?): ScreenEvent()
