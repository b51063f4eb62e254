package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

/** Loads a colour state list resource the way AppCompat does (with its own inflater on old devices). */
object ColorLoader {
    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? = AppCompatResources.getColorStateList(context, id)
}
