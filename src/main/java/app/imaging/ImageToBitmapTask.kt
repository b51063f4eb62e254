package app.imaging

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image

/**
 * Turns one camera frame ([image], YUV_420_888) into an upright ARGB bitmap: each pixel is
 * converted from its luma and the shared chroma of its 2x2 block (BT.601, studio range), and the
 * picture is turned by [rotationDegrees] clockwise. Other formats give null.
 */
class ImageToBitmapTask(private val image: Image, private val rotationDegrees: Int) {

    fun run(): Bitmap? {
        if (image.format != ImageFormat.YUV_420_888) {
            return null
        }
        val width = image.width
        val height = image.height
        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val y = (yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xff) - 16
                val u = (uBuffer.get((row / 2) * uPlane.rowStride + (col / 2) * uPlane.pixelStride).toInt() and 0xff) - 128
                val v = (vBuffer.get((row / 2) * vPlane.rowStride + (col / 2) * vPlane.pixelStride).toInt() and 0xff) - 128
                val c = 298 * maxOf(y, 0)
                val r = clamp((c + 409 * v + 128) shr 8)
                val g = clamp((c - 100 * u - 208 * v + 128) shr 8)
                val b = clamp((c + 516 * u + 128) shr 8)
                pixels[row * width + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        if (rotationDegrees % 360 == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    private fun clamp(value: Int): Int = if (value < 0) 0 else if (value > 255) 255 else value
}
