package app.map2

import app.offers.RedeemError
import app.offers.RedeemSuccess
import app.usecases.RedeemOfferError
import app.usecases.RedeemOfferParams
import app.usecases.RedeemOfferSuccess

internal suspend fun OffersViewModel.redeemOffer(
    offerId: Int?
) {
    val selection = getOfferSelection()
    val params = RedeemOfferParams(offerId)
    // The use case reads its input from this property, so it must be set before redeemPromotion
    // runs.
    redeemOfferUseCase.offerParams = params
    val state = when (val response = redeemOfferUseCase.redeemPromotion()) {
        is RedeemOfferSuccess -> {
            RedeemSuccess(response.code, response.message)
        }
        is RedeemOfferError -> RedeemError(response.message)
    }
    // Success and error both land in the same selection LiveData.
    selection.value = state
}
