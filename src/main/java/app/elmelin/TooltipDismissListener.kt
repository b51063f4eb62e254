/*
 * Closes down the ElmeLin spotlight walkthrough. ElmeLinClickListener attaches one listener to
 * each of its two popups, giving it the partner popup and the screen binding, so whichever closes
 * first takes the other and the spotlight view with it.
 */
package app.elmelin

import android.view.View
import android.widget.PopupWindow
import com.belrimex.brireza.ui.view.SpotlightImageView
import app.datetime.picker.AnchoredSpotlightPopup
import com.belrimex.brireza.databinding.ActivityAutoTopUpBinding

// Dismissing one tooltip also dismisses the other one and hides the spotlight.
class TooltipDismissListener(
    @JvmField val tooltip: AnchoredSpotlightPopup,
    @JvmField val binding: ActivityAutoTopUpBinding,
    @JvmField val index: Int
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        // Index 0 and every other index take the same steps.
        when (index) {
            0 -> {
                tooltip.dismiss()
                val ivSpotlight: View = binding.ivSpotlight as SpotlightImageView
                ivSpotlight.visibility = View.GONE
            }
            else -> {
                tooltip.dismiss()
                val ivSpotlight: View = binding.ivSpotlight as SpotlightImageView
                ivSpotlight.visibility = View.GONE
            }
        }
    }
}
