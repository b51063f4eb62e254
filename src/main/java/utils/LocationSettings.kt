package utils

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/** Request code of the "turn on location" prompt; a screen's onActivityResult sees it as 0. */
const val LOCATION_SETTINGS_REQUEST = 0

/**
 * Checks that the device's location settings allow precise fixes. [onResult] gets true when they
 * do. When they don't and [prompt] is set, the system "turn on location" prompt is shown (its answer
 * comes back to onActivityResult with [LOCATION_SETTINGS_REQUEST]); otherwise [onResult] gets false.
 */
fun Activity.checkLocationSettings(onResult: (Boolean) -> Unit, prompt: Boolean) {
    val request = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build())
        .build()
    LocationServices.getSettingsClient(this).checkLocationSettings(request)
        .addOnSuccessListener { onResult(true) }
        .addOnFailureListener { error ->
            if (prompt && error is ResolvableApiException) {
                try {
                    error.startResolutionForResult(this, LOCATION_SETTINGS_REQUEST)
                } catch (e: IntentSender.SendIntentException) {
                    onResult(false)
                }
            } else {
                onResult(false)
            }
        }
}
