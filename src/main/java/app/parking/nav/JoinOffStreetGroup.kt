/*
 * Adds a tag to an off-street plan and publishes the resulting screen state on the view model's
 * navigationEvents. It posts TagLoading first, stores the plan name and request as the shared use
 * case's params, and then runs execute on the IO dispatcher. Params are assigned before execute
 * runs, so calls that overlap on the same view model can overwrite each other's params. On success
 * it also updates user preferences, the selected vehicle and analytics before posting the success
 * state.
 */
package app.parking.nav

import android.os.Bundle
import com.belrimex.brireza.models.AddTagRequest
import app.parking2.AddTagParams
import app.parking2.ApiErrorOutput
import app.parking2.AddTagSuccess
import app.parking2.FeatureError8 as AddTagFeatureError
import app.parking.nav.ProgressEffect
import app.parking.UserPrefs
import ui.tags.AddTagApiError
import ui.tags.OptInSuccessWithTagNumber
import app.ui.tags.TagConflict
import app.ui.tags.TagError
import app.ui.tags.TagLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.OspSubscriptions
import app.parking.offstreet.OffStreetBrireZa

////////////////////////////////// joinOffStreetGroup
class JoinOffStreetGroup(
    val viewModel: TravelViewModel, val planName: String, val addTagRequest: AddTagRequest
) {

    suspend operator fun invoke(): Unit {
        val target = viewModel.navigationEvents
        target.value = TagLoading()
        val useCase = viewModel.addTagUseCase
        useCase.params = AddTagParams(planName, addTagRequest)
        val output = withContext(Dispatchers.IO) {
            useCase.execute()
        }

        // The output type picks the next state: success gives OptInSuccessWithTagNumber, a feature
        // error with status 409 gives TagConflict, other feature errors give TagError, and
        // ApiErrorOutput gives AddTagApiError.
        val nextState = when (output) {
            // If successful, mark vehicles as "OSP"
            is AddTagSuccess -> {
                // Add EasyTrip entry
                UserPrefs.setEasyTripOsp(true)

                // Add OSP plan to Vehicle
                val target = viewModel.selectedVehicle
                val selected = viewModel.selectedVehicle.value

                // With no selected vehicle nothing is modified, but selectedVehicle is still
                // reassigned its current null value below.
                selected?.let { selected ->
                    selected.ospSubscription = OspSubscriptions.of("EasyTrip")

                    // The tag is the first entry in allTags whose vehicleReg equals the vehicle
                    // plate, or null when none matches.
                    selected.vehicleTag =
                        (viewModel.allTags as Iterable<OffStreetBrireZa>).find { it.vehicleReg == selected.vehiclePlate }
                }
                target.value = selected

                // Add ANALYTICS: New OSP group
                viewModel.analytics.logEvent("join_group", Bundle().apply {
                    putString("group_id", "off_street")
                })
                OptInSuccessWithTagNumber(planName, addTagRequest)
            }

            is AddTagFeatureError -> {
                if (output.error?.statusCode == 409) {
                    if (output.error?.serviceCode != 160021) TagConflict else TagConflict
                } else {
                    TagError
                }
            }

            is ApiErrorOutput -> AddTagApiError(planName, addTagRequest)
            else -> return
        }
        // Reached only for the matched output types; any other output returns early, so TagLoading
        // stays the last state posted.
        target.value = nextState
    }
}
