/*
 * Posted by loadSmsReminderCoroutine on success: the reminder, which may be null, plus the
 * caller's options list.
 */
package app.brireza.settings

import com.belrimex.brireza.models.SmsReminder
import com.belrimex.brireza.models.SmsReminderOption

data class GetSmsReminderSuccess(
    val smsReminder: SmsReminder?,
    val options: ArrayList<SmsReminderOption>,
) : ReminderSuccess() {
    override fun toString(): String = "GetSmsReminder(smsReminder=$smsReminder, options=$options)"
}
