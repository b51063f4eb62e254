package app.compat

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * Views of layout station_detail, the bike station sheet (StationDetailDialogFragment), set one by
 * one once the layout is inflated: the operator's [logoImage], [operatorIdText] and
 * [descriptionText] (pricing), the counts [bikesText], [electricalBikesText] and [spacesText],
 * [addressText], [mapImage], [infoContainer] (opens directions) and [rentalButton] with
 * [rentalLabel] (opens the operator's app).
 */
class StationDetailBinding {
    lateinit var root: ConstraintLayout
    lateinit var rentalLabel: AppCompatTextView
    lateinit var infoContainer: ConstraintLayout
    lateinit var rentalButton: LinearLayoutCompat
    lateinit var logoImage: ShapeableImageView
    lateinit var mapImage: ShapeableImageView
    lateinit var addressText: AppCompatTextView
    lateinit var bikesText: AppCompatTextView
    lateinit var electricalBikesText: AppCompatTextView
    lateinit var spacesText: AppCompatTextView
    lateinit var descriptionText: AppCompatTextView
    lateinit var operatorIdText: AppCompatTextView
}
