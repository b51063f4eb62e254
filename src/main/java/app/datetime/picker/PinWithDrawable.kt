package app.datetime.picker

import android.graphics.Bitmap
import app.zalrelor.ui2.TollItemModel

/** Map pin drawn from a bitmap, with an optional count. */
data class PinWithDrawable(
    val drawable: Bitmap,
    val count: Int?,
) : TollItemModel()
