package com.belrimex.brireza.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bindings.CardBinding
import bindings.MessageBinding
import com.belrimex.brireza.R

/**
 * Views of a car park list sheet (layout sheet_car_parks; barrier.BarrierCarParksSheet and
 * offstreet.OffStreetBriraLioSheet): the selected vehicle [vehicleCard] with [changeVehicleText],
 * the tag warning [tagWarning] with [addTagButton], the car parks [carParkList] in [listLayout],
 * the groups of the car park details, the [progressLayout], and [messageLayout] that replaces it
 * all while a barrier opens.
 */
class SheetCarParksBinding(
    private val rootView: ConstraintLayout,
    val vehicleCard: CardBinding,
    val changeVehicleText: TextView,
    val tagWarning: TextView,
    val addTagButton: ConstraintLayout,
    val carParkGroup: Group,
    val detailsGroup: Group,
    val priceGroup: Group,
    val tagGroup: Group,
    val progressLayout: ConstraintLayout,
    val listLayout: ConstraintLayout,
    val carParkList: RecyclerView,
    val messageLayout: MessageBinding,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SheetCarParksBinding {
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return SheetCarParksBinding(
                view as ConstraintLayout,
                CardBinding.bind(find(R.id.vehicle_card)),
                find(R.id.change_vehicle_text),
                find(R.id.tag_warning),
                find(R.id.add_tag_button),
                find(R.id.car_park_group),
                find(R.id.details_group),
                find(R.id.price_group),
                find(R.id.tag_group),
                find(R.id.progress_layout),
                find(R.id.list_layout),
                find(R.id.car_park_list),
                MessageBinding.bind(find(R.id.message_layout)),
            )
        }
    }
}
