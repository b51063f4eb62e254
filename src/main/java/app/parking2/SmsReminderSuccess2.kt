/*
 * A ListBase success holding the SMS reminder, which may be null.
 */
package app.parking2

import com.belrimex.brireza.models.SmsReminder

data class SmsReminderSuccess2(val smsReminder: SmsReminder?) : ListBase() {
    override fun toString(): String = "Success(smsReminder=$smsReminder)"
}
