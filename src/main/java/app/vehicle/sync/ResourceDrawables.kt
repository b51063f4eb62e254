package app.vehicle.sync

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Loads a drawable resource for the context's theme; throws when the id names none. */
object ResourceDrawables {

    fun get(context: Context, drawableRes: Int): Drawable =
        checkNotNull(ContextCompat.getDrawable(context, drawableRes)) { "No drawable for resource $drawableRes" }
}
