/*
 * Inflates the off-street success layout without a parent and binds its one button, failing at
 * once if the layout lacks it.
 */
package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * Views of layout activity_off_street_brire_za_success (OffStreetBrireZaSuccessActivity): the
 * [button] that closes the screen.
 */
class ActivityOffStreetBrireZaSuccessBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityOffStreetBrireZaSuccessBinding {
            // Not attached to any parent, so no container layout params apply.
            val view = inflater.inflate(R.layout.activity_off_street_brire_za_success, null, false)
            // A missing button throws NullPointerException naming its resource id.
            val button = view.findViewById<MaterialButton>(R.id.button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button))
            // The layout root must be a LinearLayout, or the cast throws ClassCastException.
            return ActivityOffStreetBrireZaSuccessBinding(view as LinearLayout, button)
        }
    }
}
