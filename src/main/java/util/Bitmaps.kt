package util

import android.graphics.Bitmap

/** The memory a bitmap takes, in bytes. */
object Bitmaps {
    @JvmStatic
    fun byteCount(bitmap: Bitmap): Int =
        if (!bitmap.isRecycled) bitmap.allocationByteCount else bitmap.width * bitmap.height * 4
}
