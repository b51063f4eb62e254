package app.util

import android.content.res.Resources

/** [dp] density-independent pixels in pixels of the device's screen (34dp offer pins, ...). */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
