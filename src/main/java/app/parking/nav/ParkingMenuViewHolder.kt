/*
 * Sets which parts of a shared parking menu card are shown for each item type, so one layout
 * serves vehicle, pass, fleet, add-vehicle and OOP_STARTED rows. Every branch sets the same eight
 * views and clears the root background. RecyclerView reuses holders, and a view left visible by an
 * earlier binding would otherwise show on the new row.
 */
package app.parking.nav

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import com.belrimex.brireza.models.ParkingMenuItemType

class ParkingMenuViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.cardView) {

    fun bindItemType(type: ParkingMenuItemType) {
        // contentBinding is the card's inner layout; every view changed below lives there.
        val b = binding.contentBinding
        when (type) {
            ParkingMenuItemType.VEHICLE -> {
                b.ivCar.visibility = View.VISIBLE
                b.tvVehicleLabel.visibility = View.VISIBLE
                b.tvVehiclePlate.visibility = View.VISIBLE
                // The background is cleared in every branch, so no branch keeps one from a reused
                // holder.
                b.root.background = null

                // INVISIBLE keeps each hidden view's space, so the card's size stays the same
                // across types, while GONE on tvSignInOOP removes it from the layout.
                b.ivIcon.visibility = View.INVISIBLE
                b.tvAdditionalText.visibility = View.INVISIBLE
                b.tvPassTitle.visibility = View.INVISIBLE
                b.ivAction.visibility = View.INVISIBLE
                b.tvSignInOOP.visibility = View.GONE
            }

            ParkingMenuItemType.PARKING_PASS -> {
                b.tvPassTitle.visibility = View.VISIBLE
                b.tvVehicleLabel.visibility = View.VISIBLE
                b.tvVehiclePlate.visibility = View.VISIBLE
                // Only the pass branch uses GONE for ivAction, so it takes no room on a pass card.
                b.ivAction.visibility = View.GONE
                b.root.background = null

                b.ivIcon.visibility = View.INVISIBLE
                b.tvAdditionalText.visibility = View.INVISIBLE
                b.ivCar.visibility = View.INVISIBLE
                b.tvSignInOOP.visibility = View.GONE
            }
            // A fleet card shows the car image and extra text but no plate or label.
            ParkingMenuItemType.FLEET -> {
                b.ivCar.visibility = View.VISIBLE
                b.tvAdditionalText.visibility = View.VISIBLE
                b.root.background = null

                b.ivIcon.visibility = View.INVISIBLE
                b.tvVehicleLabel.visibility = View.INVISIBLE
                b.tvVehiclePlate.visibility = View.INVISIBLE
                b.ivAction.visibility = View.INVISIBLE
                b.tvPassTitle.visibility = View.INVISIBLE
                b.tvSignInOOP.visibility = View.GONE

            }
            ParkingMenuItemType.ADD_VEHICLE -> {
                // The add-vehicle card keeps only the icon and its text; everything
                // vehicle-specific is hidden.
                b.ivIcon.visibility = View.VISIBLE
                b.tvAdditionalText.visibility = View.VISIBLE
                b.root.background = null

                b.tvVehicleLabel.visibility = View.INVISIBLE
                b.tvVehiclePlate.visibility = View.INVISIBLE
                b.ivAction.visibility = View.INVISIBLE
                b.tvPassTitle.visibility = View.INVISIBLE
                b.ivCar.visibility = View.INVISIBLE
                b.tvSignInOOP.visibility = View.GONE

            }
            ParkingMenuItemType.OOP_STARTED -> {

                b.tvSignInOOP.visibility = View.VISIBLE
                b.root.background = null

                // GONE here, unlike the INVISIBLE views below, so the sign-in text can use the
                // space those two views would hold.
                b.tvAdditionalText.visibility = View.GONE
                b.ivIcon.visibility = View.GONE
                b.tvVehicleLabel.visibility = View.INVISIBLE
                b.tvVehiclePlate.visibility = View.INVISIBLE
                b.ivAction.visibility = View.INVISIBLE
                b.tvPassTitle.visibility = View.INVISIBLE
                b.ivCar.visibility = View.INVISIBLE
            }

        }

    }

}
