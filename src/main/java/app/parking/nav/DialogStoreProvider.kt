/*
 * Supplies one of three values from the dialog by pos: 0 gives the host activity's ViewModel
 * store, 1 its default creation extras, any other value the dialog itself.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingOptionsDialog

class DialogStoreProvider(
    private val dialog: ParkingOptionsDialog,
    private val pos: Int,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (pos) {
            0 -> dialog.requireActivity().viewModelStore
            1 -> dialog.requireActivity().defaultViewModelCreationExtras
            else -> dialog
        }
    }

}
