/*
 * Handles clicks on the scan screen. Kind 0 finishes the hosting activity. Any other kind flips
 * the flash button's selected state from the clicked view's state. When a bound camera reports a
 * flash unit, it then turns the torch on or off to match. The button flips even when no camera is
 * bound or it lacks a flash.
 */
package app.unlock.scanner

import android.hardware.camera2.CameraAccessException
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment
import app.logging.AppLogger as Logger

class ScanCodeClickListener(val fragment: ScanCodeFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.requireActivity().finish()
            else -> {
                val binding = fragment.binding!!
                val selected = !view.isSelected
                (binding.flashButton as AppCompatImageView).isSelected = selected
                try {
                    val camera = fragment.cameraCallback
                    if (camera != null) {
                        val details = camera.cameraInfo
                        if (details != null && details.hasFlashUnit()) {
                            val currentCamera = fragment.cameraCallback
                            if (currentCamera != null) {
                                val controls = currentCamera.cameraControl
                                if (controls != null) {
                                    val currentBinding = fragment.binding!!
                                    // The torch follows the flash button's selected state as set
                                    // above. Access errors are only logged and leave the button
                                    // flipped.
                                    controls.enableTorch((currentBinding.flashButton as AppCompatImageView).isSelected)
                                }
                            }
                        }
                    }
                } catch (e: CameraAccessException) {
                    Logger.log.error(e)
                }
            }
        }
    }
}
