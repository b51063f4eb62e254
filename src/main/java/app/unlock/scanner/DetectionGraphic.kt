package app.unlock.scanner

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.GraphicOverlay

/**
 * The scan reticle that UiCallback kind 6 puts on the overlay once a frame was analysed: the
 * preview is dimmed with the scrim paint except for a rounded box in the middle (80% of the
 * overlay's width, 70% of its height), which is outlined with the box paint. The paints and the
 * corner radius come from OverlayPaintSupplier modes 0, 1 and 2.
 */
class DetectionGraphic(overlay: GraphicOverlay) : GraphicOverlay.Graphic(overlay) {

    private val boxPaint = OverlayPaintSupplier(overlay, 0).invoke() as Paint
    private val scrimPaint = OverlayPaintSupplier(overlay, 1).invoke() as Paint
    private val boxCornerRadius = OverlayPaintSupplier(overlay, 2).invoke() as Float

    /** The outline paint of the box, read by the eraser paint built for the reticle (SwitchedFunction0 21). */
    val strokePaint: Lazy<Paint> = lazyOf(boxPaint)
    private val eraserPaint = Paint().apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun draw(canvas: Canvas) {
        val width = overlay.width.toFloat()
        val height = overlay.height.toFloat()
        val halfWidth = width * 80f / 100f / 2f
        val halfHeight = height * 70f / 100f / 2f
        val box = RectF(width / 2f - halfWidth, height / 2f - halfHeight, width / 2f + halfWidth, height / 2f + halfHeight)
        canvas.drawRect(0f, 0f, width, height, scrimPaint)
        canvas.drawRoundRect(box, boxCornerRadius, boxCornerRadius, eraserPaint)
        canvas.drawRoundRect(box, boxCornerRadius, boxCornerRadius, boxPaint)
    }
}
