package app.parking.nav

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.carpark.ClickRouter
import app.parking.UserPrefs
import app.res.ColorRes
import androidx.viewbinding.ViewBindings as ViewFinder
import app.ui.binding.CardItemBinding
import accessible.AccessibleParkingBinding
import app.vehicle.VehicleColourMapper
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ParkingMenuItem
import com.belrimex.brireza.models.ParkingMenuItemType
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Vehicle

/**
 * RecyclerView adapter for the parking home screen menu list.
 *
 * Binds five item types — [ParkingMenuItemType.PARKING_PASS], [ParkingMenuItemType.VEHICLE],
 * [ParkingMenuItemType.FLEET], [ParkingMenuItemType.ADD_VEHICLE] and [ParkingMenuItemType.OOP_STARTED] —
 * onto the same card layout and wires the click handler of each row. The adapter applies
 * [ParkingMenuItem.diffUtil] so only changed rows are re-bound when the list updates.
 *
 * @param defaultVehicle      the default vehicle
 * @param onClickAddVehicle   invoked when the user taps the "add vehicle" / manage row
 * @param onClickFleet        invoked when the user taps the fleet row
 * @param onClickPass         invoked when the user taps a parking pass row
 * @param onClickOOPStarted   invoked when the user taps the "parking started" row
 */
internal class ParkingMenuAdapter(
    val defaultVehicle: Vehicle,
    private val onClickAddVehicle: ParkingStartAction,
    private val onClickFleet: ParkingStartAction,
    private val onClickPass: ParkingStartAction,
    private val onClickOOPStarted: ParkingStartAction
) : ListAdapter<ParkingMenuItem, ParkingMenuViewHolder>(ParkingMenuItem.Companion.diffUtil) {

    /** The vehicle selected when the carousel is shown. */
    val selectedVehicle: Vehicle get() = defaultVehicle

    /** Inflates [R.layout.card_item] and wraps it in a [ParkingMenuViewHolder]. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingMenuViewHolder {
        // The card layout must contain the parking_pass_include child; without it binding fails
        // here with the resource name rather than later with a bare null.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)
        val content = ViewFinder.findChildViewById<View>(view, R.id.parking_pass_include)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.parking_pass_include)
            )
        val contentBinding = AccessibleParkingBinding.bind(content)
        // The root of card_item must be a MaterialCardView, or this cast throws
        // ClassCastException.
        return ParkingMenuViewHolder(CardItemBinding(view as MaterialCardView, contentBinding, 1))
    }

    /**
     * Binds the data model for [position] onto [holder].
     *
     * Switches on [ParkingMenuItem.parkingMenuItemType] to fill in the texts and icons of the card
     * content and to attach the matching click handler.
     */
    override fun onBindViewHolder(holder: ParkingMenuViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val itemView = binding.root

        when (item.parkingMenuItemType) {
            ParkingMenuItemType.PARKING_PASS -> {
                // The item type must match the concrete class: a PARKING_PASS item that is not a
                // ParkingPass throws ClassCastException here.
                val ticket = item as ParkingPass
                val cardItemContent = binding.contentBinding
                cardItemContent.tvVehicleLabel.text = ticket.zoneName
                cardItemContent.tvVehiclePlate.text = ticket.vehicleReg
                // Shows at most the last five characters: a 12-character type name shows
                // characters 8 to 12, and a null name sets null text.
                cardItemContent.tvPassTitle.text = ticket.ticketTypeName?.takeLast(5)
                itemView.setOnClickListener(
                    ClickRouter(onClickPass, 27)
                )
                holder.bindItemType(ParkingMenuItemType.PARKING_PASS)
            }
            ParkingMenuItemType.VEHICLE -> {
                val vehicle = item as Vehicle
                val cardItemContent = binding.contentBinding
                cardItemContent.tvVehicleLabel.text = vehicle.vehicleLabel
                cardItemContent.tvVehiclePlate.text = vehicle.vehiclePlate
                val colorDrawable = VehicleColourMapper.resourceFor(vehicle.vehicleColour)
                cardItemContent.ivCar.setImageResource(colorDrawable)
                itemView.setOnClickListener(null)
                holder.bindItemType(ParkingMenuItemType.VEHICLE)
            }
            ParkingMenuItemType.FLEET -> {
                val cardItemContent = binding.contentBinding
                // The fleet and add-vehicle rows fill the title view, while pass and vehicle rows
                // fill name and description.
                cardItemContent.tvAdditionalText.text = itemView.resources.getString(R.string.fleet)
                cardItemContent.ivCar.setImageResource(R.drawable.manage_vehicle_background)
                itemView.setOnClickListener(
                    MenuClickListener(onClickFleet, 0)
                )
                holder.bindItemType(ParkingMenuItemType.FLEET)
            }
            ParkingMenuItemType.ADD_VEHICLE -> {
                // Re-read from prefs on every bind. Registered or phone-only users get the
                // "manage" text and icon, and everyone else gets "add".
                val useManageVehicle = UserPrefs.isRegistered() || UserPrefs.isPhoneOnly()
                val cardItemContent = binding.contentBinding
                cardItemContent.tvAdditionalText.text = itemView.resources.getString(
                    if (useManageVehicle) R.string.manage_vehicles else R.string.add_vehicles
                )
                val colorDrawable = if (useManageVehicle) R.drawable.ic_show_danger else R.drawable.ic_add_circle_gray
                cardItemContent.ivIcon.setImageResource(colorDrawable)
                itemView.setOnClickListener(
                    ClickRouter(onClickAddVehicle, 28)
                )
                holder.bindItemType(ParkingMenuItemType.ADD_VEHICLE)
                binding.contentBinding.rightArrowButtonGroup.visibility = View.GONE
            }
            ParkingMenuItemType.OOP_STARTED -> {
                // The message must be at least 62 characters long in every locale, or setSpan
                // throws IndexOutOfBoundsException.
                val string = itemView.resources.getString(R.string.we_ve_started_your_parking_for_the)
                val spannable = SpannableString(string)
                // Highlights a fixed character range of the message in colour and bold
                spannable.setSpan(
                    ForegroundColorSpan(ColorRes.resolve(itemView.context, R.color.primary_blue)),
                    51,
                    62,
                    0
                )
                val styleBold = StyleSpan(Typeface.BOLD)
                // Same range as the colour span: the end is exclusive, so characters 51 to 61 (11
                // in all) are bold.
                spannable.setSpan(styleBold, 51, 62, 0)
                binding.contentBinding.tvSignInOOP.text = spannable
                itemView.setOnClickListener(
                    ClickRouter(onClickOOPStarted, 29)
                )
                holder.bindItemType(ParkingMenuItemType.OOP_STARTED)
            }
        }
    }
}
