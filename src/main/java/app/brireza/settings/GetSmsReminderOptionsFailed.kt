/*
 * Failure state holding the feature error, possibly null, from loading SMS reminder options.
 */
package app.brireza.settings

import com.belrimex.brireza.models.Feature

data class GetSmsReminderOptionsFailed(val feature: Feature?) : AddNumberFailure() {
    override fun toString(): String = "GetSmsReminderOptions(feature=$feature)"
}
