/*
 * Fetches offers from the view model's store and publishes how many are flagged new as the new
 * offer count.
 */
package app.parking.nav

import kotlinx.coroutines.CoroutineScope
class NewOfferCountLambda(
    val viewModel: TravelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.newOfferCount.setValue(
            viewModel.offersStore.fetchOffers().count { offer -> offer.isNew }
        )
    }
}
