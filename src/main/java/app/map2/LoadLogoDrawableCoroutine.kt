/*
 * Gives a pin's logo drawable from its logoUrl, falling back to the bundled business logo resource
 * when loadMarkerIcon returns null.
 */
package app.map2

import android.graphics.drawable.Drawable
import com.belrimex.brireza.R
import com.belrimex.brireza.models.MapPin
import app.vehicle.sync.ResourceDrawables

/**
 * A [Coroutine] to handle loading the logo drawable.
 *
 */
internal class LoadLogoDrawableCoroutine(

    private val owner: OffersViewModel,

    private val pin: MapPin) {

    suspend operator fun invoke() : Drawable {

        return owner.loadMarkerIcon(pin.logoUrl) ?: ResourceDrawables.get(owner.context,
            R.drawable.ic_business_logo)
    }
}
