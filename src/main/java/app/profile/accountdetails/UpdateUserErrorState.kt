/*
 * Event posted when updating the user fails, carrying an optional Feature.
 */
package app.profile.accountdetails

import com.belrimex.brireza.models.Feature

data class UpdateUserErrorState(val featureError: Feature?) : AccountDetailsState() {
    override fun toString() = "UpdateUserError(featureError=$featureError)"
}
