/*
 * Supplies activity-scoped ViewModel parts for a GoFragment: kinds 0 and 2 return the activity's
 * ViewModelStore, and any other kind returns its default creation extras.
 */
package app.homeactions

import com.belrimex.brireza.ui.home.mobility.GoFragment

class OwnerStoreLambda(val fragment: GoFragment, val kind: Int) : () -> Any {
  override fun invoke(): Any {
    return when (kind) {
      0 -> fragment.requireActivity().viewModelStore
      1 -> fragment.requireActivity().defaultViewModelCreationExtras
      2 -> fragment.requireActivity().viewModelStore
      else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
  }
}
