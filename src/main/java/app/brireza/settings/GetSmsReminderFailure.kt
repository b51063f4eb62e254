/*
 * Posted when the SMS reminder fetch fails; its Feature may be null.
 */
package app.brireza.settings

import com.belrimex.brireza.models.Feature

data class GetSmsReminderFailure(val feature: Feature?) : ReminderFailure() {
    override fun toString(): String = "GetSmsReminder(feature=$feature)"
}
