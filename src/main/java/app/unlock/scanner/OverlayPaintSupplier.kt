/*
 * Supplies drawing values for a GraphicOverlay, chosen by mode. Mode 0 builds a stroke paint whose
 * colour and width come from resources, and mode 1 builds a paint with only a resource colour. Any
 * other mode returns a resource dimension as a float. Each invoke call creates a new value.
 */
package app.unlock.scanner

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat as ColorResolver
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.GraphicOverlay
import kotlin.jvm.functions.Function0

class OverlayPaintSupplier(val overlay: GraphicOverlay, val mode: Int) :
    Function0<Any?> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val view: View = overlay
                val paint = Paint()
                paint.color = ColorResolver.getColor(view.context, 2131034922)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = view.resources.getDimensionPixelOffset(2131099755).toFloat()
                return paint
            }

            1 -> {
                val view: View = overlay
                val paint = Paint()
                paint.color = ColorResolver.getColor(view.context, 2131034152)
                return paint
            }

            else -> {
                val view: View = overlay
                return view.resources.getDimensionPixelOffset(2131099753).toFloat()
            }
        }
    }
}
