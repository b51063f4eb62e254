package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * Views of layout activity_signup_sms_reminders, the SMS-reminder choice of sign-up (SignupSmsRemindersActivity):
 * [backButton] back to the previous step;
 * [descriptionText] what the reminders are; its first four characters are coloured;
 * [llOptionsContainer] holds the three options;
 * [alwaysSendOption] always send a reminder;
 * [sendOnceOption] send once;
 * [neverOption] never send;
 * [continueButton] go on to the privacy step.
 */
class ActivitySignupSmsRemindersBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: MaterialButton,
    val descriptionText: AppCompatTextView,
    val llOptionsContainer: LinearLayout,
    val alwaysSendOption: AppCompatTextView,
    val sendOnceOption: AppCompatTextView,
    val neverOption: AppCompatTextView,
    val continueButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent and binds its views. */
        fun inflate(inflater: LayoutInflater): ActivitySignupSmsRemindersBinding = bind(inflater.inflate(R.layout.activity_signup_sms_reminders, null, false))

        /** Binds the views of an inflated layout; a missing view is named in the exception. */
        fun bind(view: View): ActivitySignupSmsRemindersBinding {
            var missingId = R.id.back_button
            val backButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
            if (backButton != null) {
                missingId = R.id.description_text
                val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (descriptionText != null) {
                    missingId = R.id.ll_options_container
                    val llOptionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (llOptionsContainer != null) {
                        missingId = R.id.always_send_option
                        val alwaysSendOption = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                        if (alwaysSendOption != null) {
                            missingId = R.id.send_once_option
                            val sendOnceOption = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                            if (sendOnceOption != null) {
                                missingId = R.id.never_option
                                val neverOption = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                if (neverOption != null) {
                                    missingId = R.id.continue_button
                                    val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                                    if (continueButton != null) {
                                        return ActivitySignupSmsRemindersBinding(view as LinearLayout, backButton, descriptionText, llOptionsContainer, alwaysSendOption, sendOnceOption, neverOption, continueButton)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
