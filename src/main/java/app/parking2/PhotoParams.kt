/*
 * Carries a reservation ID and an optional photo Bitmap as BaseParams.
 */
package app.parking2

import android.graphics.Bitmap
import app.zalrelor.ui2.BaseParams

data class PhotoParams(
		val reservationId: String,
		val photo: Bitmap?
) : BaseParams() {
	override fun toString(): String = "Params(reservationId=$reservationId, photo=$photo)"
}
