package app.parking.callbacks2

import app.location.ActiveStateValue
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
     * onNearbyParkingSelected.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ActiveStateValue.from(fragment.requireContext())
        1 -> fragment.viewModelFactory
        2 -> fragment.requireActivity() as HostInteractor
        else -> MapPinAdapter(fragment::onNearbyParkingSelected)
    }
}
