/*
 * Handles the offer detail sheet's callbacks. One instance reacts to the redeem states that the
 * view model's offer selection emits, and another takes a tapped Location and asks the user to
 * confirm before opening it. The redeem branch reads the fragment's binding with a non-null
 * assertion, so it may only run while the fragment's view exists.
 */
package app.ui.offers

import android.content.Context
import com.belrimex.brireza.R
import actions.OfferCodeAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.parking.DialogClickListener
import app.zalrelor.ui2.DialogShower
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.ui.view.OfferDetailView
import logging.AppLogger
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState.Code as RedeemCodeState
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState.Dismissed as RedeemDismissedState
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState as RedeemState

/**
 * Callback of [OfferDetailFragment]: type 0 handles redeem states, any other type
 * asks whether to open a tapped location.
 */
class OfferDetailCallback(
    @JvmField val fragment: OfferDetailFragment,
    @JvmField val type: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val state = value as RedeemState
                if (state is RedeemDismissedState) {
                    (fragment.binding!!.offerDetail as OfferDetailView).setOffer(null)
                    DialogShower.show(fragment.parentFragmentManager, state.offer)
                } else if (state is RedeemCodeState) {
                    val offerDetail = fragment.binding!!.offerDetail as OfferDetailView
                    val type = state.type
                    val code = state.code
                    // A code state plays the offer_card_flip animation on the detail view.
                    // OfferCodeAction receives the state's type, the code and that view.
                    offerDetail.playAnimation(R.anim.offer_card_flip, OfferCodeAction(type, code, offerDetail, 1))
                } else {
                    // Any other state is only logged, and nothing on screen changes.
                    AppLogger.logger.log("OfferRedeemState not handled $state")
                }
            }

            else -> confirmOpenLocation(fragment.requireContext(), value as Location)
        }
    }
}

/**
 * Asks whether to open the tapped [location] (the offer sheets' address rows: OfferDetailCallback
 * type 1 and, on the offers map, OfferAddressClickListener).
 */
fun confirmOpenLocation(context: Context, location: Location) {
    // Only the tapped location's address and latLng are carried into the LocationItem that the
    // positive button's listener receives.
    val item = LocationItem("", location.address, null)
    item.latLng = location.latLng
    val builder = AlertDialogBuilder(context)
    builder.setTitle(2131951895)
    builder.setMessage(2131951894)
    builder.setPositiveButton(2131951893, DialogClickListener(0, item, context))
    // With a null listener, the negative button just closes the dialog.
    builder.setNegativeButton(2131951803, null)
    builder.show()
}
