/*
 * Redeems one offer through the use case and publishes the outcome to the shared redeem selection.
 * Success becomes a code state with the response type and code. An error becomes a dismissed state
 * carrying the service code and the stored offer.
 */
package app.map2

import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState.Dismissed as RedeemError
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState.Code as RedeemSuccess
import app.parking2.RedeemOfferError
import app.parking2.RedeemOfferParams
import app.parking2.RedeemOfferSuccess

internal suspend fun OffersViewModel.redeemOffer(
    offerId: Int?
) {
    val selection = getOfferSelection()
    // A null id returns here, before the use case is touched, so the selection stays unchanged.
    val params = RedeemOfferParams(offerId ?: return)
    // Parameters must be set on the use case before redeemPromotion reads them.
    redeemOfferUseCase.offerParams = params
    val state = when (val response = redeemOfferUseCase.redeemPromotion()) {
        is RedeemOfferSuccess -> {
            RedeemSuccess(response.type, response.code)
        }
        is RedeemOfferError -> RedeemError(response.serviceCode, database.offerDao().getOfferById(offerId))
        // Any other answer leaves the selection as it is.
        else -> return
    }
    selection.value = state
}
