package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Views of layout create_account_prompt, the create-account prompt shown to once-off parkers (CreateAccountPromptActivity):
 * [button] create an account;
 * [button1] log in;
 * [button2] not now;
 * [checkBox] don't show again.
 */
class CreateAccountPromptBinding private constructor(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val button1: MaterialButton,
    val button2: MaterialButton,
    val checkBox: MaterialCheckBox
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent and binds its views. */
        fun inflate(inflater: LayoutInflater): CreateAccountPromptBinding = bind(inflater.inflate(R.layout.create_account_prompt, null, false))

        /** Binds the views of an inflated layout; a missing view is named in the exception. */
        fun bind(view: View): CreateAccountPromptBinding {
            var missingId = R.id.button
            val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
            if (button != null) {
                missingId = R.id.button1
                val button1 = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                if (button1 != null) {
                    missingId = R.id.button2
                    val button2 = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                    if (button2 != null) {
                        missingId = R.id.check_box
                        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId)
                        if (checkBox != null) {
                            return CreateAccountPromptBinding(view as LinearLayout, button, button1, button2, checkBox)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
