package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Resolves a colour resource for the context's theme. */
object Colors {

    fun get(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
