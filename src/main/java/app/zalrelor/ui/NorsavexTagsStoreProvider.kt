/*
 * Each invoke returns an activity-scoped view model input: the activity's ViewModelStore when kind
 * is 0, or else its default creation extras.
 */
package app.zalrelor.ui

import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment

class NorsavexTagsStoreProvider(private val fragment: NorsavexTagsFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when(kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
