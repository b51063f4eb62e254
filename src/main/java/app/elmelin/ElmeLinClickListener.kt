/*
 * Handles taps on the ElmeLin screen: index 0 opens AmendElmeLinActivity, index 1 opens
 * AmendTopUpThresholdActivity, and any other index runs a spotlight walkthrough. The walkthrough
 * cuts holes in the SpotlightImageView over the threshold and amount views, then shows one
 * AnchoredSpotlightPopup beside each. The two popups are tied together through
 * TooltipDismissListener.
 */
package app.elmelin

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity
import com.belrimex.brireza.ui.profile.elmelin.AmendTopUpThresholdActivity
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity
import com.belrimex.brireza.ui.view.SpotlightImageView
import app.datetime.picker.AnchoredSpotlightPopup

class ElmeLinClickListener(
    @JvmField val activity: ElmeLinActivity,
    @JvmField val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                activity.startActivity(Intent(activity, AmendElmeLinActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, AmendTopUpThresholdActivity::class.java))
            }
            else -> {
                val elmeLinBinding = activity.binding
                val content = elmeLinBinding.parameters
                val appCompatTextView2: View = content.threshold
                val appCompatTextView: View = content.amount
                val viewArr = arrayOf(appCompatTextView2, appCompatTextView)
                val window = activity.window
                val spotlightImageView = elmeLinBinding.ivSpotlight as SpotlightImageView
                // A fresh list drops the holes left from any earlier walkthrough before the two
                // new rectangles are added.
                spotlightImageView.holeRects = ArrayList()
                // Widen the spotlight to the largest half-width and punch a hole over each label.
                for (i3 in 0 until 2) {
                    val target = viewArr[i3]
                    // The radius only grows: views 200 and 300 pixels wide give half-widths 100
                    // and 150, so holeRadius ends at 150 unless it was already larger.
                    val f2 = target.width / 2.0f + 0.0f
                    if (f2 > spotlightImageView.holeRadius) {
                        spotlightImageView.holeRadius = f2
                    }
                    val rect = Rect()
                    // The rectangle is in screen coordinates, which is why holeOffsetY is worked
                    // out below.
                    target.getGlobalVisibleRect(rect)
                    spotlightImageView.holeRects.add(rect)
                }
                if (window != null) {
                    val rect = Rect()
                    window.decorView.getWindowVisibleDisplayFrame(rect)
                    val top = rect.top
                    // Offset between the content view's top and the visible frame's top, e.g. 0
                    // and 63 give -63; skipped when there is no window.
                    spotlightImageView.holeOffsetY = window.findViewById<View>(android.R.id.content).top - top
                }
                spotlightImageView.postInvalidate()
                val anchoredSpotlightPopup = AnchoredSpotlightPopup(
                    appCompatTextView,
                    "settings_auto_topup",
                    48, false,
                    appCompatTextView.height / 3,
                    false
                )
                val anchoredSpotlightPopup2 = AnchoredSpotlightPopup(
                    appCompatTextView2,
                    "settings_topup_threshold",
                    80, false,
                    appCompatTextView2.height / 3,
                    false
                )
                // Each popup's listener dismisses the other, so closing either one closes both and
                // hides the spotlight.
                anchoredSpotlightPopup.setOnDismissListener(TooltipDismissListener(anchoredSpotlightPopup2, elmeLinBinding, 0))
                anchoredSpotlightPopup2.setOnDismissListener(TooltipDismissListener(anchoredSpotlightPopup, elmeLinBinding, 1))
                spotlightImageView.visibility = View.VISIBLE
                anchoredSpotlightPopup.showMessage()
                anchoredSpotlightPopup2.showMessage()
            }
        }
    }
}
