package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.PhoneTextView
import com.google.android.material.button.MaterialButton

/**
 * Views of layout phone_verification, the phone-number step of sign-up (PhoneVerificationActivity):
 * [view2] the phone number with its country;
 * [button] continue.
 */
class PhoneVerificationBinding private constructor(
    private val rootView: LinearLayout,
    val view2: PhoneTextView,
    val button: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent and binds its views. */
        fun inflate(inflater: LayoutInflater): PhoneVerificationBinding = bind(inflater.inflate(R.layout.phone_verification, null, false))

        /** Binds the views of an inflated layout; a missing view is named in the exception. */
        fun bind(view: View): PhoneVerificationBinding {
            var missingId = R.id.view2
            val view2 = ViewBindings.findChildViewById<PhoneTextView>(view, missingId)
            if (view2 != null) {
                missingId = R.id.button
                val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                if (button != null) {
                    return PhoneVerificationBinding(view as LinearLayout, view2, button)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
