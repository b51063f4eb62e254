package com.belrimex.brireza.ui.profile

import app.brireza.settings.RemindersViewModel
import app.parking.callbacks.Action2
import com.belrimex.brireza.databinding.ActivityRemindersBinding
import com.belrimex.brireza.models.SmsReminderOption
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * What the reminders screen's state handler (StateHandlerFunction 25) reads and calls on
 * RemindersActivity, under the names it uses.
 */

/** The SMS reminder options as a list the user picks one from. */
fun RemindersActivity.showReminderOptions(options: List<SmsReminderOption>) = showReminders(ArrayList(options))

/** The screen's analytics, for the "sms_option" user property. */
val RemindersActivity.analytics: FirebaseAnalytics
    get() = firebaseAnalytics

/** The option the user tapped; null until a row is tapped. */
val RemindersActivity.selectedReminderOption: SmsReminderOption?
    get() = try {
        smsReminderOption
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

/** The screen's save button. */
val ActivityRemindersBinding.primaryView: MaterialButton
    get() = button

/** Sends a reminders action (load, fetch, save) to the view model. */
fun RemindersViewModel.onEvent(action: Action2) = dispatch(action)
