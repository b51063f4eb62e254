package app.zalrelor.ui2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** Bitmaps of drawables, for the map pin icons (BuildMapPins). */
object DrawableBitmaps {

    /** [drawable] drawn at its intrinsic size (a BitmapDrawable's own bitmap). */
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
