/*
 * Reminder failure for SMS reminder options, holding a possibly null Feature.
 */
package app.brireza.settings

import com.belrimex.brireza.models.Feature

data class GetSmsReminderOptionFailure(val feature: Feature?) : ReminderFailure() {
    override fun toString(): String = "GetSmsReminderOption(feature=$feature)"
}
