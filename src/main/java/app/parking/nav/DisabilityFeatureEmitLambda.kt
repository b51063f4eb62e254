/*
 * Publishes DisabilityParkingAvailable to the view model's tag events only when the
 * featureDisabilityParking preference is true; otherwise emits nothing.
 */
package app.parking.nav

import kotlinx.coroutines.CoroutineScope
class DisabilityFeatureEmitLambda(
    val viewModel: TravelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.featureManager.preferences().getBoolean("featureDisabilityParking", false)) {
            viewModel.tagEvents.setValue(DisabilityParkingAvailable)
        }
    }
}
