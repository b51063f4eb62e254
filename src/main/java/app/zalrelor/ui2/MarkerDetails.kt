package app.zalrelor.ui2

import androidx.fragment.app.FragmentManager
import dialogs.OfferDialogs

/** Opens the details of the offer marker whose tag is [markerTag] (see OfferDialogs.show). */
fun showMarkerDetails(fragmentManager: FragmentManager?, markerTag: Any?) {
    OfferDialogs.show(fragmentManager, markerTag as? String)
}
