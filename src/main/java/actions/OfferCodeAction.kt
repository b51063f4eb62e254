package actions

import com.belrimex.brireza.ui.view.OfferDetailView

/**
 * Runs when an offer card has flipped after a redeem ([kind] 1, the only kind the screens use):
 * the card shows the redeemed [code], drawn as [type] says (a QR code or a coupon text).
 */
class OfferCodeAction(
    private val type: String,
    private val code: String,
    private val view: OfferDetailView,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        OfferDetailView.showRedeemResult(type, code, view)
    }
}
