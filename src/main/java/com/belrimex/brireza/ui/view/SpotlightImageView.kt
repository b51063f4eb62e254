/*
 * Paints a translucent dark overlay over the image and cuts one circle out of it for each rect in
 * holeRects. Each circle is centred on its rect, shifted down by holeOffsetY, and has radius
 * holeRadius. onDraw reads these public fields on every pass, so a change shows on the next draw.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.belrimex.brireza.R

class SpotlightImageView : AppCompatImageView {
    var holeRadius = 0F
    var holeOffsetY = 0
    var holeRects: ArrayList<Rect> = arrayListOf<Rect>()

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.tl_colorTransparentBlack)
        }
    }

    // Plain source-over drawing, the same as a paint with no transfer mode, is used for the shadow
    private val shadowMode: Xfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    private val highlightMode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Drawing in the view's own software layer keeps DST_OUT erasing only this view's pixels,
        // so the holes show whatever lies behind the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.xfermode = shadowMode
        canvas.drawPaint(paint)

        // DST_OUT removes destination pixels under each circle, clearing both the overlay and the
        // image beneath it.
        paint.xfermode = highlightMode
        for (holeRect in holeRects) {
            canvas.drawCircle(
                holeRect.exactCenterX(),
                holeRect.exactCenterY() + holeOffsetY,
                holeRadius,
                paint
            )
        }
    }
}
