package app.places.ui

import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Provides, depending on [kind], the activity's view model store, its default creation extras,
 * or the fragment's arguments.
 */
class FragmentLambda(val fragment: SearchAddressFragment, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 0) {
            // requireActivity throws while the fragment is not attached.
            return fragment.requireActivity().viewModelStore
        }
        if (kind == 1) {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
        // Every kind other than 0 and 1 reads the arguments, and a null Bundle throws.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
