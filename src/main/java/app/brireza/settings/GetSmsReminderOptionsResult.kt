/*
 * Reminder success holding the SMS reminder options, which may be null.
 */
package app.brireza.settings

import com.belrimex.brireza.models.SmsReminderOption

data class GetSmsReminderOptionsResult(val options: ArrayList<SmsReminderOption>?) : ReminderSuccess() {
    override fun toString(): String = "GetSmsReminderOption(options=$options)"
}
