package app.places.ui

import com.google.android.libraries.places.api.Places
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import kotlin.Unit
import kotlin.jvm.functions.Function0
import androidx.navigation.fragment.NavHostFragment

/**
 * Function0 bound to a [SearchAddressFragment]: depending on [kind] it returns the host activity,
 * the result of `n()`, a Places client, or navigates back or to the delivery details.
 */
class SearchAddressLambda(val fragment: SearchAddressFragment, val kind: Int) : Function0<Any?> {
    /**
     * Any kind other than 0 to 3 navigates to the delivery details.
     */
    override fun invoke(): Any? = if (kind == 0) {
        fragment.requireActivity() as host.HomeScreenHost
    } else if (kind == 1) {
        fragment.viewModelFactory
    } else if (kind == 2) {
        Places.createClient(fragment.requireContext())
    } else if (kind == 3) {
        NavHostFragment.findNavController(fragment).navigateUp()
        // Unit is returned so that every branch yields a value.
        Unit
    } else {
        NavHostFragment.findNavController(fragment)
            .navigate(
                GoToDeliveryDetails(
                    norsavexPlanItem = (fragment.navArgs as SearchAddressFragmentArgs).norsavexPlanItem
                )
            )
        Unit
    }
}
