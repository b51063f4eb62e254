package activitycompat

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime permission checks that need the activity (the mobility map asks for location with them). */
object ActivityPermissions {

    /** Request code of a permission asked for through [request]. */
    const val REQUEST_PERMISSION = 1002

    /** Whether the system wants an explanation shown before [permission] is asked for again. */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /** Asks for [permission]; the answer reaches the activity's onRequestPermissionsResult. */
    fun request(activity: Activity, permission: String) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_PERMISSION)
    }
}
