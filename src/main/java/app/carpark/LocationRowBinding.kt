package app.carpark

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of one row of the car park locations sheet (layout 2131493032): the row, its map icon
 * and its title. [kind] is the id the merged binding class was made with (15).
 */
class LocationRowBinding(
    val root: ConstraintLayout,
    val icon: AppCompatImageView,
    val title: AppCompatTextView,
    val kind: Int
)
