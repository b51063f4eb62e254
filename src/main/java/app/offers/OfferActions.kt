package app.offers

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.Offer
import com.google.android.gms.maps.model.LatLng

/*
 * The actions the offer screens send to OffersViewModel.handleAction.
 */

/** The offer's layer and the offer itself are removed from the database (DeleteOfferLambda). */
data class DeleteOffer(val offer: Offer) : Action2()

/** The user asked to redeem the offer [offerId] (A.redeemOffer through RedeemOfferLambda). */
data class RedeemOffer(val offerId: Int?) : Action2()

/** The open offer detail was closed, e.g. with the back key (OfferDetailKeyListener). */
data class CloseOfferDetail(val offerId: Int?) : Action2()

/** An offer of the list or a pin was tapped; it is loaded and shown (LoadOfferCoroutine). */
data class OfferClicked(val offerId: Int) : Action2()

/** The offer [offerId] becomes the selected one, or none for null. */
data class SelectOffer(val offerId: Int?) : Action2()

/** The offer detail is shown or hidden. */
data class SetDetailVisible(val visible: Boolean) : Action2()

/** The offers screen was shown; it is logged to Analytics as screen_view of [screenClass]. */
data class ScreenViewed(val screenClass: String) : Action2()

/** A fix of the user's location came in (MapLocationCallback); the offers map follows it. */
data class LocationAction(val latLng: LatLng) : Action2()
