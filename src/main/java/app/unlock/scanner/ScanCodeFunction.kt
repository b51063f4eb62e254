/*
 * Value supplier keyed by kind. Kind 0 returns the fragment's view model factory, kind 1 a
 * location provider, and others start the camera.
 */
package app.unlock.scanner

import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment
import location.LocationProvider

class ScanCodeFunction(val fragment: ScanCodeFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> LocationProvider.fromContext(fragment.requireContext())
        else -> {
            fragment.startCamera()
            Unit
        }
    }
}
