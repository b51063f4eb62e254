/*
 * Acts as a no-argument function whose result mode selects: 0 gives the activity's ViewModelStore,
 * 1 its default creation extras, and any other value the fragment itself.
 */
package app.parking3

class ViewModelSourceLambda(
	private val parkingDurationFragment: ParkingDurationFragment,
	private val mode: Int,
) : Function0<Any> {
	public final override fun invoke(): Any {
        when (mode) {

            0 -> {
                return parkingDurationFragment.requireActivity().viewModelStore
            }

            1 -> {
                return parkingDurationFragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                return parkingDurationFragment
            }
        }
    }
}
