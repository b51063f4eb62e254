package offerview

import android.graphics.Bitmap
import app.qr.QrCodeGenerator

/** The QR code of a redeemed offer's code, drawn to show at the partner's till. */
fun String.bitmapCode(): Bitmap = QrCodeGenerator.generate(this)
