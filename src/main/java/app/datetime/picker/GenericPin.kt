package app.datetime.picker

import androidx.annotation.ColorInt
import app.zalrelor.ui2.TollItemModel

/** Map pin drawn in a single color, with an optional count. */
data class GenericPin(
    @ColorInt val pinColor: Int,
    val count: Int?,
) : TollItemModel()
