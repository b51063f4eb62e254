/*
 * Supplies one of the parking fragment's dependencies on each invoke, with kind choosing which
 * one. Every call fetches or builds the value again from the fragment and its activity, so a
 * caller that wants a single instance must keep it.
 */
package app.parking.callbacks2

import com.google.android.gms.location.LocationServices
import app.ui.links.UiEventHandler
import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import ui.tags.MapPinAdapter
import kotlin.jvm.functions.Function0

class FragmentDependencyProvider(
    private val fragment: AccessibleParkingFragment,
    private val kind: Int
) : Function0<Any?> {

    /**
     * kind selects the dependency; any value above 2 yields a new MapPinAdapter bound to
     * focusOnPin (app.ui.links.UiEventHandler 24).
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
        1 -> fragment.viewModelFactory
        // Throws ClassCastException if the hosting activity is not a HostInteractor.
        2 -> fragment.requireActivity() as HostInteractor
        else -> MapPinAdapter(UiEventHandler(1, fragment, AccessibleParkingFragment::class.java, "focusOnPin", "focusOnPin(Lcom/belrimex/brireza/models/MapPin;)V", 0, 24))
    }
}
