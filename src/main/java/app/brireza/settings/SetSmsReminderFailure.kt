/*
 * Failure from setting the reminder, carrying a possibly null Feature.
 */
package app.brireza.settings

import com.belrimex.brireza.models.Feature

data class SetSmsReminderFailure(val feature: Feature?) : ReminderFailure() {
    override fun toString(): String = "SetSmsReminder(feature=$feature)"
}
