package app.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Whether a screen should explain first why it asks for a permission that the user turned down before. */
object RationaleChecks {

    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
