/*
 * Shows the Q-Park success screen. onCreate inflates its layout and checks each required view in
 * turn, setting missingId before each lookup so that the first missing view is named in the thrown
 * exception. Only the button is kept: once all views are found, the ScrollView root becomes the
 * content view and the button gets a ClickHandler.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.q_park

import android.os.Bundle
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.network.BaseActivity
import app.parking.nav.ClickHandler
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.android.material.button.MaterialButton

class OffStreetParkingQParkSuccessActivity
    : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492918, null, false)
        // Resource id of the view being looked up, reported if it is missing
        var missingId = 2131296455
        // The button is the only view used after the checks; it is reached through this local
        // because no binding object is stored.
        val button = ViewLookup.findChildViewById(view, 2131296455) as MaterialButton?
        if (button != null) {
            missingId = 2131296866
            // These image and text views are only required to exist; nothing here reads or changes
            // them.
            if ((ViewLookup.findChildViewById(view, 2131296866) as ImageView?) != null) {
                missingId = 2131296893
                if ((ViewLookup.findChildViewById(view, 2131296893) as ImageView?) != null) {
                    missingId = 2131297405
                    if ((ViewLookup.findChildViewById(view, 2131297405) as TextView?) != null) {
                        missingId = 2131297558
                        if ((ViewLookup.findChildViewById(view, 2131297558) as TextView?) != null) {
                            missingId = 2131297559
                            if ((ViewLookup.findChildViewById(view, 2131297559) as TextView?) != null) {
                                // The root must be a ScrollView; otherwise the cast throws
                                // ClassCastException.
                                val root = view as ScrollView
                                setContentView(root)
                                button.setOnClickListener(ClickHandler(this, 11))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of the id
        // that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
