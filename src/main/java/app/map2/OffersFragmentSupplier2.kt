/*
 * Supplies objects for OffersFragment by kind: its default view-model factory, the host activity,
 * a fused location client, an offer adapter whose clicks go to OffersCallbackFunction kind 2, or
 * the NavHostFragment in fragmentMain. Nothing is cached here; each call builds or looks up its
 * result again.
 */
package app.map2

import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.offers.OffersFragment
import host.HomeScreenHost as HostInteractor
import app.ui.offers.OfferAdapter
import com.google.android.gms.location.LocationServices

class OffersFragmentSupplier2(val const: OffersFragment, val kind: Int) : () -> Any?
{
    override fun invoke(): Any?
    {
        return when(kind)
        {
            0 -> const.defaultViewModelProviderFactory
            1 -> const.requireActivity() as HostInteractor
            2 -> LocationServices.getFusedLocationProviderClient(const.requireContext())
            3 -> OfferAdapter(OffersCallbackFunction(const, 2))
            else -> const.childFragmentManager.findFragmentById(R.id.fragmentMain) as NavHostFragment
        }
    }
}
