package adapters

import android.graphics.Bitmap

/** The pixel format an image is decoded to. */
enum class ImageFormat(val config: Bitmap.Config) {
    DEFAULT(Bitmap.Config.ARGB_8888),
    LOW_MEMORY(Bitmap.Config.RGB_565),
}
