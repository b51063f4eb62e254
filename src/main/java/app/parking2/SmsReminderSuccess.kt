/*
 * Success result holding the SMS reminder options list, which may be null, printed as
 * Success(smsReminderOptions=...).
 */
package app.parking2

import com.belrimex.brireza.models.SmsReminderOption

data class SmsReminderSuccess(val smsReminderOptions: ArrayList<SmsReminderOption>?) : CategoryBase() {
    override fun toString() = "Success(smsReminderOptions=$smsReminderOptions)"
}
