package util

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/** Request code of the precise-location prompt; the map screens' onRequestPermissionsResult sees it. */
const val LOCATION_PERMISSION_REQUEST = 1

/**
 * Asks the user for precise location. With a [fragment] the answer goes to that fragment's
 * onRequestPermissionsResult, else to [activity]'s; with neither nothing is asked.
 */
fun requestLocationPermission(activity: Activity? = null, fragment: Fragment? = null) {
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    if (fragment != null) {
        fragment.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST)
    } else if (activity != null) {
        ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST)
    }
}

/** Whether the user turned the location prompt down before, so the screen explains it first. */
fun Activity.shouldExplainLocationPermission(): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
