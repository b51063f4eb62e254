/*
 * Handles the back key while the offer detail is shown. On key release it asks the view model to
 * close the detail for the fragment's offer id and consumes the event. Any other key, or a hidden
 * detail, returns false so normal handling goes on.
 */
package app.map2

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import app.offers.CloseOfferDetail
import app.map2.OfferDetailFragment as OffersFragment

class OfferDetailKeyListener(private val thisRef: OffersFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP
            && thisRef.binding!!.offerDetail.visibility == View.VISIBLE) {
            thisRef.offersViewModel
                .handleAction(CloseOfferDetail(thisRef.offerId as Int?))
            return true
        }

        return false
    }
}
