/*
 * Yields the host activity's view model store for kind 0, its default creation extras for kind 1,
 * and otherwise the fragment itself.
 */
package app.map

import com.belrimex.brireza.ui.home.MapFragment

class FragmentViewModelSupplier(private val fragment: MapFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
