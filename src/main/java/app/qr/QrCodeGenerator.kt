package app.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws the QR code that a Q-Park barrier reads for an active session (the ticket list of the car
 * park map and QParkQrCodeActivity). The matrix comes from ZXing's QR writer; each module is drawn
 * black on white, with the standard quiet zone of four modules.
 */
object QrCodeGenerator {

    /** Width and height of the drawn code in pixels; the views scale it to fit. */
    private const val SIZE = 512

    fun generate(text: String): Bitmap {
        val hints = mapOf(EncodeHintType.MARGIN to 4, EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
