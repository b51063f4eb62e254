package utils

import android.content.res.Resources

/** Sizes given in dp, turned into pixels of the device's screen. */
object Dimens {

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
