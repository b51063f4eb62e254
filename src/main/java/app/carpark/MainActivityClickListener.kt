/*
 * Handles MainActivity clicks by code: 0 opens the help screen, 1 sets the view model's
 * button-pressed flag, and any other code sends the default navigation event.
 */
package app.carpark

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.HelpActivity
import com.belrimex.brireza.ui.MainActivity
import app.parking.nav.NavEvent

class MainActivityClickListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.startActivity(Intent(activity, HelpActivity::class.java))
            1 -> activity.viewModel.buttonPressed.setValue(true)
            else -> activity.viewModel.onEvent(NavEvent.DEFAULT)
        }
    }
}
