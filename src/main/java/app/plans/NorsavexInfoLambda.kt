package app.plans

import app.map.HostInteractor
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment
import navigation.FragmentNavigation

class NorsavexInfoLambda(
    private val fragment: NorsavexInfoFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 navigates up and returns Unit, and kind 1 casts the activity to HostInteractor.
        // Any other kind returns the view model factory.
        when (kind) {
            0 -> {
                FragmentNavigation.findNavController(fragment).navigateUp()
                return Unit
            }
            1 -> {
                return fragment.requireActivity() as HostInteractor
            }
            else -> {
                return fragment.getViewModelFactory()
            }
        }
    }
}
