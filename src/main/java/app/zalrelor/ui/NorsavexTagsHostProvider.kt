/*
 * Each invoke returns the fragment's activity as the home-screen host when kind is 0, or else the
 * fragment's view model factory.
 */
package app.zalrelor.ui

import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment

class NorsavexTagsHostProvider(private val fragment: NorsavexTagsFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when(kind) {
            // Throws unless the fragment is attached to an activity that implements
            // HostInteractor.
            0 -> fragment.requireActivity() as HostInteractor
            else -> fragment.viewModelFactory
        }
    }
}
