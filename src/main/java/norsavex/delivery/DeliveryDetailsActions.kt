package norsavex.delivery

import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment
import app.parking.offstreet.CountyPickerDialogFragment
import androidx.navigation.fragment.findNavController
import app.parking.offstreet.CountySelectionListener
import app.zalrelor.ui2.PackUtils
import app.plans.UpdateCounty

/**
 * One class serves several fragment callbacks. kind picks the branch, and any kind other than 0 to
 * 3 navigates to the norsavex order with the plan from the fragment's arguments.
 */
class DeliveryDetailsActions(private val fragment: DeliveryDetailsFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // This cast throws ClassCastException when the hosting activity does not implement
            // HostInteractor.
            0 -> fragment.requireActivity() as HostInteractor
            1 -> fragment.viewModelFactory
            2 -> {
                fragment.apply {
                    view?.let { CountyPickerDialogFragment.hideKeyboard(it) }
                    // The county picked goes to the delivery address.
                    PackUtils.showDialogIfAbsent(childFragmentManager, CountySelectionListener { viewModel.dispatch(UpdateCounty(it)) })
                }
                Unit
            }

            3 -> {
                fragment.findNavController().navigateUp()
                Unit
            }

            else -> {
                fragment.findNavController().navigate(GoToNorsavexOrderAction(fragment.navArgs.norsavexPlanItem))
                Unit
            }
        }
    }
}
