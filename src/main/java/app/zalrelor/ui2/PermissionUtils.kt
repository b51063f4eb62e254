package app.zalrelor.ui2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.helpers.FragmentStyler
import com.belrimex.brireza.R

/** Runtime permission requests of the screens. */
object PermissionUtils {

    /** Request code of the location permission request. */
    const val REQUEST_LOCATION = 1001

    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Asks for the location permission unless it is granted already or the fragment is not
     * attached; the answer reaches the fragment's onRequestPermissionsResult. Returns whether the
     * permission is granted now.
     */
    fun requestLocation(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION)
        }
        return granted
    }

    /**
     * Colours the status bar of [fragment]'s screen (FragmentStyler) once its view is bound:
     * [colorRes], or, with bit 0 of the default-arguments [mask] set, the screens' idle colour.
     */
    fun request(colorRes: Int, mask: Int, fragment: Fragment) {
        val color = if (mask and 1 != 0) R.color.status_bar_idle else colorRes
        FragmentStyler.applyColor(color, mask, fragment)
    }

    /** Colours the status bar of a screen whose view was just bound with the idle colour. */
    fun setUp(fragment: Fragment) {
        request(R.color.status_bar_idle, 1, fragment)
    }
}
