/*
 * Emits exactly one tag event per run: DisabilityParkingEnabled when the featureDisabilityParking
 * preference is true, else DisabilityParkingDisabled, including when the preference is unset.
 */
package app.parking.nav

import kotlinx.coroutines.CoroutineScope
class DisabilityFeatureStateLambda(
    val viewModel: TravelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.featureManager.preferences().getBoolean("featureDisabilityParking", false)) {
            viewModel.tagEvents.setValue(DisabilityParkingEnabled)
        } else {
            viewModel.tagEvents.setValue(DisabilityParkingDisabled)
        }
    }
}
