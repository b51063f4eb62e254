/*
 * A zero-argument action whose __reifiedLambdaId picks one step for NorsavexOrderFragment:
 * navigate to address search or delivery details with the nav-args plan item, navigate up, or
 * return the host activity or the view-model factory.
 */
package app.checkout

import androidx.navigation.fragment.findNavController
import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment

internal class NorsavexOrderActions(private val __reifiedLambdaId: Int,
                                   private val self: NorsavexOrderFragment) :
    Function0<Any> {
    override operator fun invoke(): Any = when (__reifiedLambdaId) {
        0 -> self.findNavController().navigate(GoToSearchAddress(self.navArgs.norsavexPlanItem))
        1 -> self.findNavController().navigate(GoToDeliveryDetails(self.navArgs.norsavexPlanItem))
        2 -> {
            // navigateUp returns a Boolean, so Unit is returned explicitly to match the other
            // navigation branches.
            self.findNavController().navigateUp()
            Unit
        }
        // Throws ClassCastException if the activity is not a HomeScreenHost.
        3 -> self.requireActivity() as HostInteractor
        else -> self.viewModelFactory
    }
}
