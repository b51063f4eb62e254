/*
 * Returns the dialog's viewModelFactory; every type value gives the same result.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkingOptionsDialog

class ParkingOptionsDialogSupplier( val dialog: ParkingOptionsDialog, private val type: Int ) : () -> Any?{
    override fun invoke(): Any? =
        when(type) {
            0 -> dialog.viewModelFactory
            else -> dialog.viewModelFactory
        }
}
