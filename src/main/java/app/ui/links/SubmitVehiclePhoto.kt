/*
 * An action to upload a vehicle photo bitmap for a reservation.
 */
package app.ui.links

import android.graphics.Bitmap
import app.parking.callbacks.Action2

data class SubmitVehiclePhoto(
    val reservationId: String,
    val photo: Bitmap
) : Action2()
