/*
 * Handles clicks on the camera-permission screen, with the action chosen by mode. Mode 0 closes
 * the hosting activity and mode 1 runs the camera permission flow. Any other mode opens the app's
 * settings through SettingsOpener.
 */
package app.unlock.scanner

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat as PermissionChecks
import app.permissions.RationaleChecks
import app.zalrelor.ui2.SettingsOpener as SettingsLauncher
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.CameraPermissionFragment

class PermissionButtonListener(
    val fragment: CameraPermissionFragment,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.requireActivity().finish()
            }

            1 -> {
                // A result of 0 is PERMISSION_GRANTED, which goes straight to scanning. When a
                // rationale should be shown, the UI is refreshed instead of asking again;
                // otherwise the system request is launched.
                if (PermissionChecks.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == 0) {
                    fragment.navigateToScan()
                } else if (RationaleChecks.shouldShowRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
                    fragment.refreshPermissionUi()
                } else {
                    fragment.permissionLauncher.launch("android.permission.CAMERA")
                }
            }

            else -> {
                val context: Context = fragment.requireContext()
                SettingsLauncher.open(context)
            }
        }
    }
}
