package app.pitstop

import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment

/** Supplies the host interactor (id 0) or the view-model factory of [fragment]. */
public class PitstopFragmentProvider(public val fragment: PitstopFragment, public val id: Int) : Function0<Any?> {
    public override fun invoke(): Any? {
        when (id) {
            // Throws if the fragment is detached or its activity is not a HostInteractor.
            0 -> return fragment.requireActivity() as HostInteractor
            1 -> return fragment.viewModelFactory
            else -> return fragment.viewModelFactory
        }
    }
}
