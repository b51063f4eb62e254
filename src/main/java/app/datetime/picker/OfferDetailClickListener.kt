/*
 * Dispatches clicks inside OfferDetailView. Action 0 opens the offer's terms-and-conditions URL in
 * a web view titled with the matching string. Action 1 redeems the offer. Any other action plays
 * the close-bottom-sheet animation, passing SwitchedFunction0 with selector 16 as its completion
 * action.
 */
package app.datetime.picker

import android.view.View
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.OfferDetailView
import app.parking.callbacks.SwitchedFunction0
import app.util.AppHelper

class OfferDetailClickListener(
    val view: OfferDetailView,
    val action: Int
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        when(action) {
            0 -> {
                // offer!! throws if no offer is bound to the view when the terms link is clicked.
                AppHelper.openWebViewActivity(
                    context = view.context,
                    url = view.offer!!.termsAndConditionsUrl,
                    title = view.resources.getString(R.string.terms_and_conditions)
                )
            }
            1 -> {
                OfferDetailView.redeemOffer(view)
            }
            else -> {
                view.playAnimation(
                    animationRedId = R.anim.close_bottom_sheet_animation,
                    animationAction = SwitchedFunction0(view, 16)
                )
            }
        }
    }
}
