package app.parking.nav

class NewOfferCountLambda(
    val viewModel: TravelViewModel
) : suspend (xb.H_2) -> Unit {

    override suspend operator fun invoke(scope: xb.H_2) {
        // Counts only offers flagged isNew; zero when there are none.
        viewModel.newOfferCount.j(
            viewModel.offersStore.fetchOffers().count { offer -> offer.isNew }
        )
    }
}
