/*
 * Returns the host activity's view-model store when index is 0, otherwise its default creation
 * extras.
 */
package app.parking.callbacks

class ActivityStoreProvider(private val fragment: PassDetailsFragment, private val index: Int) :
    () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}
