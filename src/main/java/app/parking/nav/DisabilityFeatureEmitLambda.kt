package app.parking.nav

class DisabilityFeatureEmitLambda(
    val viewModel: TravelViewModel
) : suspend (xb.H_2) -> Unit {

    override suspend operator fun invoke(scope: xb.H_2) {
        // Sends nothing when the preference is off or missing.
        if (viewModel.featureManager.preferences().getBoolean("featureDisabilityParking", false)) {
            viewModel.tagEvents.j(DisabilityParkingAvailable)
        }
    }
}
