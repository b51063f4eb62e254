package com.belrimex.brireza.ui.home.mobility.unlock_vehicle

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * The view laid over the camera preview of the scan screen (ScanCodeFragment, view id
 * 2131297072). It draws its [graphics] in order on every draw; callers change the list only while
 * holding [lock] and then invalidate the view (UiCallback kind 6 swaps in a DetectionGraphic).
 * ScanController tells it the size of the analysed camera image through [setSourceSize], already
 * turned for the image's rotation.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Guards [graphics], which the analysis thread and the main thread both touch. */
    val lock = Any()

    val graphics = ArrayList<Graphic>()

    /** Width of the analysed camera image, in image pixels; 0 until the first frame. */
    var sourceWidth = 0
        private set

    /** Height of the analysed camera image, in image pixels; 0 until the first frame. */
    var sourceHeight = 0
        private set

    fun setSourceSize(width: Int, height: Int) {
        synchronized(lock) {
            sourceWidth = width
            sourceHeight = height
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }

    /** One thing drawn on the overlay. */
    abstract class Graphic(val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)
    }
}
