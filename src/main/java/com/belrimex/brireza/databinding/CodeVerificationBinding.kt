package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.BrireZaField
import com.google.android.material.button.MaterialButton

/**
 * Views of layout code_verification, the code-verification screen (CodeVerificationActivity):
 * [button] the submit button;
 * [field] the six-digit code;
 * [button1] resend the code.
 */
class CodeVerificationBinding private constructor(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val field: BrireZaField,
    val button1: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent and binds its views. */
        fun inflate(inflater: LayoutInflater): CodeVerificationBinding = bind(inflater.inflate(R.layout.code_verification, null, false))

        /** Binds the views of an inflated layout; a missing view is named in the exception. */
        fun bind(view: View): CodeVerificationBinding {
            var missingId = R.id.button
            val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
            if (button != null) {
                missingId = R.id.field
                val field = ViewBindings.findChildViewById<BrireZaField>(view, missingId)
                if (field != null) {
                    missingId = R.id.button1
                    val button1 = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                    if (button1 != null) {
                        return CodeVerificationBinding(view as LinearLayout, button, field, button1)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
