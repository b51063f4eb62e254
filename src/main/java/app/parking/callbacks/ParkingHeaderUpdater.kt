/*
 * Pushes one header state (back, cancel, title) into the parking pass activity's binding and ties
 * the pager's paging controls to the cancel flag.
 */
package app.parking.callbacks

import android.view.View
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity

class ParkingHeaderUpdater(val activity: ParkingPassActivity) : (Boolean, Boolean, String) -> Unit {

    override fun invoke(enableBack: Boolean, enableCancel: Boolean, title: String) {
        activity.binding.header.apply {
            this.enableBack   = enableBack
            this.enableCancel = enableCancel
            this.title        = title
        }
        // When enableCancel is true, the indicator is hidden and swiping is blocked; when it is
        // false, both are restored.
        activity.binding.pageIndicator.visibility = if (enableCancel) View.GONE else View.VISIBLE
        activity.binding.viewPager.isUserInputEnabled = !enableCancel
    }
}
