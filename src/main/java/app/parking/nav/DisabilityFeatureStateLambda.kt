package app.parking.nav

class DisabilityFeatureStateLambda(
    val viewModel: TravelViewModel
) : suspend (xb.H_2) -> Unit {

    override suspend operator fun invoke(scope: xb.H_2) {
        // A missing preference reads as false, so the disabled event is sent.
        if (viewModel.featureManager.preferences().getBoolean("featureDisabilityParking", false)) {
            viewModel.tagEvents.j(DisabilityParkingEnabled)
        } else {
            viewModel.tagEvents.j(DisabilityParkingDisabled)
        }
    }
}
