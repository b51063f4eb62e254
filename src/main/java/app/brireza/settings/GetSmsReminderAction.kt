/*
 * Action carrying the SMS reminder options; toString labels it GetSmsReminder.
 */
package app.brireza.settings

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.SmsReminderOption

data class GetSmsReminderAction(val options: ArrayList<SmsReminderOption>) : Action2() {
    override fun toString(): String = "GetSmsReminder(options=$options)"
}
