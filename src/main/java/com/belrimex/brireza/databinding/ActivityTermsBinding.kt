package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Views of layout activity_terms, the last sign-up step, terms and privacy (TermsActivity):
 * [termsCheckbox] accept the terms and conditions;
 * [privacyCheckbox] accept the privacy policy (required to continue);
 * [termsText] the text with the terms link;
 * [tooltipAnchor] where the one-time terms tooltip points;
 * [continueButton] create the account.
 */
class ActivityTermsBinding private constructor(
    private val rootView: LinearLayout,
    val termsCheckbox: MaterialCheckBox,
    val privacyCheckbox: MaterialCheckBox,
    val termsText: AppCompatTextView,
    val tooltipAnchor: View,
    val continueButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent and binds its views. */
        fun inflate(inflater: LayoutInflater): ActivityTermsBinding = bind(inflater.inflate(R.layout.activity_terms, null, false))

        /** Binds the views of an inflated layout; a missing view is named in the exception. */
        fun bind(view: View): ActivityTermsBinding {
            var missingId = R.id.terms_checkbox
            val termsCheckbox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId)
            if (termsCheckbox != null) {
                missingId = R.id.privacy_checkbox
                val privacyCheckbox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId)
                if (privacyCheckbox != null) {
                    missingId = R.id.terms_text
                    val termsText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                    if (termsText != null) {
                        missingId = R.id.tooltip_anchor
                        val tooltipAnchor = ViewBindings.findChildViewById<View>(view, missingId)
                        if (tooltipAnchor != null) {
                            missingId = R.id.continue_button
                            val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                            if (continueButton != null) {
                                return ActivityTermsBinding(view as LinearLayout, termsCheckbox, privacyCheckbox, termsText, tooltipAnchor, continueButton)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
