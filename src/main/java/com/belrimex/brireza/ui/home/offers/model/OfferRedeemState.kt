package com.belrimex.brireza.ui.home.offers.model

import com.belrimex.brireza.models.Offer

/**
 * The outcome of redeeming an offer (OffersViewModel.redeemOffer), shown by the offer detail
 * (OfferDetailCallback type 0).
 */
sealed class OfferRedeemState {

    /** Redeemed: the offer card flips to show [code], drawn as [type] says. */
    data class Code(val type: String, val code: String) : OfferRedeemState()

    /**
     * Not redeemed: the service answered [serviceCode] (RedeemOfferResponse.ServiceCode), for
     * [offer] when it is known; the detail closes and says why.
     */
    data class Dismissed(val serviceCode: Int, val offer: Offer?) : OfferRedeemState()
}
