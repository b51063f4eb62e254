/*
 * Supplies fragment-bound objects on demand by kind: the view model factory, a label, the map
 * fragment, the host activity or a location client.
 */
package app.homeactions

import location.FusedLocationFactory as LocationClientFactory
import com.google.android.gms.maps.SupportMapFragment
import com.belrimex.brireza.R
import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.mobility.GoFragment

class GoFragmentSupplier(
    val fragment: GoFragment,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.viewModelFactory
            1 -> fragment.viewModelFactory
            // Falls back to "All" when the fragment has no context.
            2 -> fragment.context?.getString(2131952541) ?: "All"
            3 -> fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            4 -> fragment.requireActivity() as HostInteractor
            else -> LocationClientFactory.create(fragment.requireContext())
        }
    }
}
