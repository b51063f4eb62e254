package app.zalrelor.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Offer
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Tells the user that an offer could not be redeemed (OfferRedeemState.Dismissed, shown by
 * OfferDetailCallback after the offer detail has been cleared).
 */
object DialogShower {

    private const val TAG = "offer_not_redeemed"

    /** Shows the dialog once: a second call while it is still shown does nothing. */
    fun show(fragmentManager: FragmentManager, offer: Offer?) {
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        val dialog = OfferNotRedeemedDialog()
        dialog.arguments = Bundle().apply { putParcelable(OfferNotRedeemedDialog.ARG_OFFER, offer) }
        dialog.show(fragmentManager, TAG)
    }
}

/** Titled with the offer's name when it is known, else with the general error title. */
class OfferNotRedeemedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val offer = BundleCompat.getParcelable(requireArguments(), ARG_OFFER, Offer::class.java)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(offer?.settingsTitle ?: getString(R.string.error_dialog_title))
            .setMessage(R.string.error_body_general)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        const val ARG_OFFER = "arg.offer"
    }
}
