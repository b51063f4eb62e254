package app.res

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour resources read for the current theme of a screen. */
object ColorRes {

    /** The colour value of the resource [colorId]. */
    fun resolve(context: Context, colorId: Int): Int = ContextCompat.getColor(context, colorId)
}
