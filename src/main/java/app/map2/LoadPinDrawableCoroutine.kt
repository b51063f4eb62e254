/*
 * Gives a pin's drawable from its pinUrl. When loadMarkerIcon returns null, it falls back to the
 * bundled ic_pin resource rather than the business logo.
 */
package app.map2

import android.graphics.drawable.Drawable
import com.belrimex.brireza.R
import com.belrimex.brireza.models.MapPin
import app.vehicle.sync.ResourceDrawables

/**
 * A [Coroutine] to handle loading of the pin drawable.
 *
 */
internal class LoadPinDrawableCoroutine(

    private val owner: OffersViewModel,

    private val pin: MapPin) {

    suspend operator fun invoke() : Drawable {

        return owner.loadMarkerIcon(pin.pinUrl) ?: ResourceDrawables.get(
            owner.context,

            R.drawable.ic_pin)
    }
}
