package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.map2.OfferDetailFragment

/** Opens the offer sheet of an offer marker on the maps. */
object OfferDialogs {

    /**
     * Shows OfferDetailFragment for the marker tagged [markerTag] ("offer_" and the offer id; the
     * sheet reads the id from "arg.marker_tag"). Nothing happens without a fragment manager or
     * while the sheet is already shown.
     */
    fun show(fragmentManager: FragmentManager?, markerTag: String?) {
        if (fragmentManager == null) return
        val tag = OfferDetailFragment::class.java.canonicalName
        if (fragmentManager.findFragmentByTag(tag) != null) return
        val sheet = OfferDetailFragment()
        sheet.arguments = Bundle().apply { putString("arg.marker_tag", markerTag) }
        sheet.show(fragmentManager, tag)
    }
}
