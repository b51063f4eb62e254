package location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * The fused location client the map screens ask for fixes and location updates
 * (requestLocationUpdates / removeLocationUpdates / lastLocation).
 */
typealias LocationClient = FusedLocationProviderClient

/** Hands out the device's fused location client for a screen's context. */
object FusedLocationFactory {

    fun create(context: Context): LocationClient =
        LocationServices.getFusedLocationProviderClient(context)
}
