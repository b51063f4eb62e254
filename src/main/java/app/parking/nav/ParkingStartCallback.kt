/*
 * Routes callbacks of the parking start screen by action code. Code 0 and any unknown code treat
 * the argument as a clicked view and send the continue or settings action to the view model. Code
 * 1 receives a list, refreshes passes and updates the start button.
 */
package app.parking.nav

import android.view.View
import com.belrimex.brireza.ui.parking.ParkingStartFragment
import app.parking.nav.ParkingContinueAction as PrimaryViewClicked
import app.parking.nav.OpenSettingsAction as SecondaryViewClicked

class ParkingStartCallback(val fragment: ParkingStartFragment, val action: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit = with(fragment) {
        when (action) {
            0 -> {
                // The cast only asserts the argument type; the view itself is not used, and a
                // non-View argument throws ClassCastException.
                p1 as View
                getParkingViewModel().handleAction(PrimaryViewClicked)
            }
            1 -> {
                p1 as List<*>
                refreshPasses()
                // The zones near the user decide the start button (choose a location or find a zone).
                updateActionButton()
            }
            else -> {
                p1 as View
                getParkingViewModel().handleAction(SecondaryViewClicked)
            }
        }
    }
}
