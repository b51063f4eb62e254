package com.belrimex.brireza.ui.profile

import app.brireza.settings.AddNumberViewModel
import app.parking.callbacks.Action2
import com.belrimex.brireza.databinding.ActivityAddNumberBinding
import com.belrimex.brireza.models.SmsReminderOption
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.google.android.material.button.MaterialButton
import delegates.ViewModelDelegate

/**
 * What the add-number screen's state handler (StateHandlerFunction 24) reads and calls on
 * AddNumberActivity, under the names it uses.
 */

/** The motorist's name field. */
val ActivityAddNumberBinding.numberField: BrireZaField
    get() = field

/** The save button. */
val ActivityAddNumberBinding.confirmButton: MaterialButton
    get() = button

/** The cell that shows the chosen SMS reminder option. */
val ActivityAddNumberBinding.reminderCell: BrireZaCell
    get() = cell

/** The phone number last entered, with its country code (PhoneTextView.number), stored on save. */
val AddNumberActivity.countryCode: String?
    get() = number

/** The SMS reminder option chosen (the first one until the user picks another). */
val AddNumberActivity.selectedReminderOption: SmsReminderOption
    get() = reminder

/** The SMS reminder options loaded for the cell's picker; missing entries are dropped. */
var AddNumberActivity.smsReminderOptions: ArrayList<SmsReminderOption?>?
    get() = reminders?.let { ArrayList<SmsReminderOption?>(it) }
    set(options) {
        reminders = options?.filterNotNullTo(ArrayList())
        // The first option is the one preselected and shown in the cell.
        reminders?.firstOrNull()?.let { reminder = it }
    }

/** Sends an add-number action (options, lookup, add motorist) to the AddNumberViewModel held. */
fun ViewModelDelegate.onEvent(action: Action2) = (value as AddNumberViewModel).dispatch(action)
