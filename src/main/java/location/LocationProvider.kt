package location

import android.content.Context

/** Hands out the fused location client for a screen (the scan screen asks for the user's position with it). */
object LocationProvider {

    fun fromContext(context: Context): LocationClient = FusedLocationFactory.create(context)
}
