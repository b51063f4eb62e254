/*
 * Click listener for OffersFragment buttons, chosen by kind. Kind 0 fetches the last known
 * location and passes a successful result to OffersCallbackFunction kind 0. Kind 1 opens
 * MapLayersDialog showing only the offer_ layer, and anything else starts HelpActivity.
 */
package app.map2

import android.os.Bundle
import android.view.View
import com.belrimex.brireza.ui.HelpActivity
import com.belrimex.brireza.ui.home.offers.OffersFragment
import maplayers.MapLayersDialog

class OffersClickHandler(val const: OffersFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(someView: View?)
    {
        when (kind)
        {
            0-> const.locationClient.lastLocation.addOnSuccessListener { OffersCallbackFunction(const, 0)(it) }
            1-> {
                val fragmentManager = const.parentFragmentManager
                val layers = arrayOf("offer_")
                // The tag lookup skips showing a second layers dialog while one is attached under
                // the same tag.
                if (fragmentManager.findFragmentByTag("G8.d") == null) {
                    MapLayersDialog().apply {
                        arguments =
                            Bundle().apply {
                                this.putStringArray("map_layers_to_exclude", null)
                                this.putStringArray("map_layers_to_show", layers)
                            }
                    }.show(fragmentManager, "G8.d")
                }
            }

            else-> {
                HelpActivity.start(const.requireActivity())
            }
        }
    }
}
