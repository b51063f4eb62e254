/*
 * Clickable text span whose click action depends on which constructor built it. The dialog form
 * dials a phone number, and the holder form forwards the click to the holder's current state, if
 * there is one.
 */
package app.ui.links

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.ui.text.TermsTextHolder
import com.belrimex.brireza.ui.home.mobility.end_trip.ZoneErrorDialog

class LinkSpan : ClickableSpan {

    // 0: dials the phone number from the dialog, 1: opens the terms and conditions
    val mode: Int
    /**
     * Holds either the dialog or the holder; onClick casts it by mode, so mode and target must
     * stay paired.
     */
    val target: Any

    constructor(dialog: ZoneErrorDialog) : super() {
        mode = 0
        target = dialog
    }

    constructor(holder: TermsTextHolder) : super() {
        mode = 1
        target = holder
    }

    override fun onClick(widget: View) {
        when (mode) {
            0 -> {
                (target as ZoneErrorDialog).startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    data = Uri.parse("tel:0800 000 000")
                }
                )
            }

            else -> {
                (target as TermsTextHolder).currentState()?.let { it.onTermsAndConditionsClicked() }
            }
        }
    }
}
