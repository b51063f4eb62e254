/*
 * Handles clicks on the parking pass activity by mode. Mode 0 opens a web view activity titled
 * with the browser_title string, and every other mode sends a back press through the activity's
 * back dispatcher.
 */
package app.parking.callbacks

import android.view.View
import app.util.AppHelper
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity

class ParkingPassClickListener(val activity: ParkingPassActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val title = activity.getString(R.string.browser_title)
                AppHelper.openWebViewActivity(activity, "https://www.company.example", title)
            }

            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
