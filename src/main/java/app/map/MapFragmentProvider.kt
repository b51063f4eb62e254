/*
 * Supplies, by kind, an object the map fragment needs. Kinds 0 and 1 give its view-model factory,
 * and kind 2 gives FusedLocationFactory.create for its context. Kind 3 gives the child
 * SupportMapFragment. Any other kind gives whether the hosting activity is a
 * CarParkLocationsActivity.
 */
package app.map

import com.google.android.gms.maps.SupportMapFragment
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.home.MapFragment
import location.FusedLocationFactory

class MapFragmentProvider(
    private val fragment: MapFragment,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.viewModelFactory
            }
            1 -> {
                return fragment.viewModelFactory
            }
            2 -> {
                return FusedLocationFactory.create(fragment.requireContext())
            }
            3 -> {
                val fm = fragment.childFragmentManager
                val id = 2131296947
                // The non-null cast throws if no SupportMapFragment is found under that id.
                return fm.findFragmentById(id) as SupportMapFragment
            }
            else -> {
                val activity = fragment.activity
                return activity != null && fragment.activity is CarParkLocationsActivity
            }
        }
    }
}
