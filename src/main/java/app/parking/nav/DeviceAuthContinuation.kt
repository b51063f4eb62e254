/*
 * Suspends until the zone adapter returns parking options for the named zone.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment

suspend fun ParkingChooseZoneFragment.deviceAuthParkingOptions(zoneName: String): Any? {
    return zoneAdapter.getParkingOptions(zoneName)
}
