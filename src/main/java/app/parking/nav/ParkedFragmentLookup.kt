/*
 * Supplies one of two objects from a ParkedFragment on demand: kind 0 gives its view-model
 * factory, and any other kind gives its hosting activity.
 */
package app.parking.nav

import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.parking.ParkedFragment

class ParkedFragmentLookup(@JvmField val fragment: ParkedFragment, @JvmField val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.viewModelFactory
            }
            else -> {
                // as? yields null when the fragment has no activity or the activity is not a
                // HomeScreenHost.
                val map: HostInteractor? = fragment.activity as? HostInteractor
                return map
            }
        }
    }
}
