package app.parking.offstreet

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/**
 * Views of CarParkDetailFragment's layout: the close icon ([leadingImage]), the accessible-bay
 * group ([leadingGroup]), the badge [image] and text ([detailText]), the car park group ([group]),
 * the address ([headerText]), the bay's [availabilityText], the description ([noteText]), the
 * last-seen time ([totalText]), the name ([valueText]), the free spaces ([statusText]) and the
 * type line ([priceText]).
 */
class CarParkDetailBinding(
    val layout: ConstraintLayout,
    val leadingImage: AppCompatImageView,
    val leadingGroup: Group,
    val image: AppCompatImageView,
    val group: Group,
    val headerText: AppCompatTextView,
    val availabilityText: AppCompatTextView,
    val detailText: AppCompatTextView,
    val noteText: AppCompatTextView,
    val totalText: AppCompatTextView,
    val valueText: AppCompatTextView,
    val statusText: AppCompatTextView,
    val priceText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = layout
}
