/*
 * Action for PurchaseViewModel to save a ticket record for an authority on the IO dispatcher.
 */
package app.parking3

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.ParkingAuthority

data class AddTicketToHistory(val authorityFromList: ParkingAuthority?) : Action2()
