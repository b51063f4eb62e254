/*
 * Click listener for the car park locations screen: kind 0 opens HelpActivity, and any other kind
 * calls k(true) on the view model's buttonClicked.
 */
package app.carpark

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.HelpActivity

class ActivityClickListener(val activity: CarParkLocationsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, HelpActivity::class.java))
            }
            else -> {
                activity.getViewModel().buttonClicked.k(true)
            }
        }
    }
}
