/*
 * A single function whose kind selects the result. Kind 0 navigates up and returns Unit, kind 1
 * returns the activity cast to HostInteractor, and any other kind returns the fragment's
 * viewModelFactory.
 */
package app.plans

import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment
import androidx.navigation.fragment.NavHostFragment

class NorsavexInfoLambda(
    private val fragment: NorsavexInfoFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
                return Unit
            }
            1 -> {
                // An activity that is not a HostInteractor fails with ClassCastException.
                return fragment.requireActivity() as HostInteractor
            }
            else -> {
                return fragment.viewModelFactory
            }
        }
    }
}
