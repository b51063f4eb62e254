package app.unlock.scanner

import androidx.activity.OnBackPressedCallback
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment

/**
 * Back on the scan screen leaves the unlock flow, as its toolbar back button does
 * (ScanCodeClickListener kind 0): the hosting activity is finished.
 */
class ScanBackCallback(private val fragment: ScanCodeFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}
