/*
 * One RecyclerView adapter serves six kinds of list, and kind, fixed by whichever secondary
 * constructor is used, selects both the holder created and how each row is bound. Kind 0 shows car
 * park locations, 1 security questions, 2 parking authorities sorted at construction, 3 and 4
 * vehicles as cards, and the else branch, reached with kind 5, SMS reminder options.
 * onCreateViewHolder inflates a layout and hands this adapter to the holder. onBindViewHolder then
 * reads the owner (an activity, fragment or callback) back through the holder and attaches click
 * listeners that carry the item to it.
 */
package app.carpark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.Adapter
import app.bridge.ToolbarBinding
import app.components2.ComponentHolder
import app.carpark.LocationRowBinding as LocationDao
import app.di.ParkingActionDispatcher
import app.parking.UiCallback
import app.parking.callbacks.AuthorityComparator
import app.parking.callbacks.DispatchingClickListener
import app.parking.callbacks.UiEventHandler
import app.parking.nav.PassItemViewHolder
import app.parking.nav.PassViewHolder
import app.parking.nav.TextItemViewHolder
import app.brireza.settings.SmsOptionViewHolder
import app.signup.handlers.SettingsViewHolder
import app.zalrelor.ui2.ButtonExtensions
import app.zalrelor.ui2.ViewFinder
import app.ui.binding.CardItemBinding
import app.vehicle.actions.ItemClickListener
import app.components2.ComponentHolder as F1_2
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.SecurityQuestion
import com.belrimex.brireza.models.SmsReminderOption
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment
import com.belrimex.brireza.ui.parking.ParkingFleetFragment
import app.vehicle.VehicleColourMapper
import androidx.core.content.ContextCompat as DrawableLoader
import util.CollectionUtils2

/**
 * owner is cast back to a concrete activity, fragment or callback type during binding, so kind and
 * owner type must match, or binding fails with ClassCastException.
 */
class MultiTypeListAdapter private constructor(val kind: Int, val owner: Any?, val items: List<Any>) : Adapter<ViewHolder>() {
    /**
     * Every kind counts the same way, one row per entry in items.
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> return items.size
            1 -> return items.size
            2 -> return items.size
            3 -> return items.size
            4 -> return items.size
            else -> return items.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemList = items
        when (kind) {
            0 -> {
                // The holder was built with this adapter, so the activity and items are reached
                // through it, and rows are read at absoluteAdapterPosition rather than at the
                // position argument.
                val locationHolder = holder as LocationViewHolder
                val adapter = locationHolder.owner
                @Suppress("UNCHECKED_CAST")
                val activity = adapter.owner as CarParkLocationsActivity
                val binding = locationHolder.binding
                val locations = adapter.items
                val locationItem = locations[locationHolder.absoluteAdapterPosition] as LocationItem
                // The title falls back in order: locationName, then locationTitle, then the first
                // coordinate pair formatted as "lat, lng". For example, a pair [51.5, -0.12] with
                // both names empty shows "51.5, -0.12".
                val title = locationItem.locationName
                if (title.isNullOrEmpty()) {
                    val title = locationItem.locationTitle
                    if (title.isNullOrEmpty()) {
                        (locationItem.coordinates?.firstOrNull())?.let {
                            // Each coordinate entry is indexed as [latitude, longitude], and the
                            // cast needs both elements to be Double.
                            val latLng = LatLng(it[0] as Double, it[1] as Double)
                            (binding.title as AppCompatTextView).setText(
                                String.format(
                                    "%s, %s",
                                    latLng.latitude, latLng.longitude
                                )
                            )
                        }
                    } else {
                        (binding.title as AppCompatTextView).setText((locations[locationHolder.absoluteAdapterPosition] as LocationItem).locationTitle)
                    }
                } else {
                    (binding.title as AppCompatTextView).setText((locations[locationHolder.absoluteAdapterPosition] as LocationItem).locationName)
                }
                // Only rows with coordinates are clickable and show the icon. Clearing the
                // listener otherwise keeps a recycled holder from carrying a previous row's click.
                if (!(locations[locationHolder.absoluteAdapterPosition] as LocationItem).coordinates.isNullOrEmpty()) {
                    (binding.root as ConstraintLayout).setOnClickListener(ItemClickListener(activity, adapter, locationHolder, 1))
                    (binding.icon as AppCompatImageView).visibility = View.VISIBLE
                } else {
                    (binding.root as ConstraintLayout).setOnClickListener(null)
                    (binding.icon as AppCompatImageView).visibility = View.GONE
                }
            }
            1 -> {
                val questionHolder = holder as SettingsViewHolder
                // Unlike kind 0, this branch reads the item at the position argument.
                val question = itemList[position] as SecurityQuestion
                val binding = questionHolder.binding
                val textView = binding.secondary as AppCompatTextView
                val clickView = binding.primary as View
                textView.setText(question.description)
                // A selected question shows a drawable at the end of its text. All four drawables
                // are cleared otherwise, because a recycled row may still show one from a selected
                // question.
                if (question.isSelected) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        DrawableLoader.getDrawable(clickView.context, 2131165733),
                        null
                    )
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // A DispatchingClickListener carrying the holder's owner and this question handles
                // taps on the row.
                clickView.setOnClickListener(DispatchingClickListener(7, questionHolder.owner, question))
            }
            2 -> {
                val authorityHolder = holder as TextItemViewHolder
                val authority = itemList[position] as ParkingAuthority
                @Suppress("UNCHECKED_CAST")
                val fragment = authorityHolder.listener.owner as ParkingChooseAuthorityFragment
                val binding = authorityHolder.binding
                (binding.primaryView as AppCompatTextView).text = authority.name
                // Tapping the row passes this authority and the fragment to a
                // ParkingActionDispatcher.
                ButtonExtensions.setClickListener(binding.root as AppCompatTextView, ParkingActionDispatcher(6, fragment, authority))
            }
            3 -> {
                val vehicleHolder = holder as PassViewHolder
                val vehicle = itemList[position] as Vehicle
                val adapter = vehicleHolder.callback
                @Suppress("UNCHECKED_CAST")
                val fragment = adapter.owner as ParkingDefaultVehicleFragment
                val binding = vehicleHolder.binding
                val content = binding.contentBinding
                (content.label as AppCompatTextView).text = vehicle.vehicleLabel
                (content.plate as AppCompatTextView).text = vehicle.vehiclePlate
                (content.colourIcon as AppCompatImageView).setImageResource(VehicleColourMapper.resourceFor(vehicle.vehicleColour))
                val selectedIcon = content.selectedIcon as AppCompatImageView
                // The vehicle whose id equals the fragment's selectedVehicleId is drawn at full
                // opacity, with a second dimension for its top and bottom padding and the selected
                // icon shown. Every other card fades to half opacity with one padding on all
                // sides. Both branches set each of these properties, so a recycled card never
                // keeps the other state.
                if (vehicle.vehicleId == fragment.selectedVehicleId) {
                    binding.cardView.animate().alpha(1.0f)
                    val cardViewHelper = binding.cardView
                    cardViewHelper.setContentPadding(
                        binding.cardView.context.resources.getDimensionPixelSize(2131100511),
                        binding.cardView.context.resources.getDimensionPixelSize(2131099732),
                        binding.cardView.context.resources.getDimensionPixelSize(2131100511),
                        binding.cardView.context.resources.getDimensionPixelSize(2131099732)
                    )
                    cardViewHelper.requestLayout()
                    selectedIcon.visibility = View.VISIBLE
                } else {
                    binding.cardView.animate().alpha(0.5f)
                    val cardViewHelper = binding.cardView
                    cardViewHelper.setContentPadding(
                        binding.cardView.context.resources.getDimensionPixelSize(2131100511),
                        binding.cardView.context.resources.getDimensionPixelSize(2131100511),
                        binding.cardView.context.resources.getDimensionPixelSize(2131100511),
                        binding.cardView.context.resources.getDimensionPixelSize(2131100511)
                    )
                    cardViewHelper.requestLayout()
                    selectedIcon.visibility = View.GONE
                }
                // The click listener carries the fragment, the vehicle and this adapter.
                val listener = ItemClickListener(fragment, vehicle, adapter, 3)
                binding.cardView.setOnClickListener(listener)
            }
            4 -> {
                val fleetHolder = holder as PassItemViewHolder
                val vehicle = itemList[position] as Vehicle
                val content = fleetHolder.binding.contentBinding
                @Suppress("UNCHECKED_CAST")
                val fragment = fleetHolder.callback.owner as ParkingFleetFragment
                (content.label as AppCompatTextView).text = vehicle.vehicleLabel
                (content.plate as AppCompatTextView).text = vehicle.vehiclePlate
                (content.colourIcon as AppCompatImageView).setImageResource(VehicleColourMapper.resourceFor(vehicle.vehicleColour))
                // Unlike kind 3, the marked vehicle comes from the store's current vehicle; when
                // getVehicle() returns null, the id is compared with null.
                val vehiclesStore = fragment.vehiclesStore
                (content.selectedIcon as AppCompatImageView).visibility = if (vehicle.vehicleId == vehiclesStore.getVehicle()?.vehicleId) View.VISIBLE else View.GONE
                val listener = DispatchingClickListener(22, fragment, vehicle)
                fleetHolder.binding.cardView.setOnClickListener(listener)
            }
            else -> {
                val reminderHolder = holder as SmsOptionViewHolder
                val binding = reminderHolder.binding
                val textView = binding.secondary as AppCompatTextView
                val clickView = binding.primary as View
                // This kind reads its option through the holder's owner at getPosition(), not
                // through this adapter's items at the position argument.
                textView.text = (reminderHolder.owner.items[reminderHolder.getPosition()] as SmsReminderOption).description
                if ((reminderHolder.owner.items[reminderHolder.getPosition()] as SmsReminderOption).isSelected) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        DrawableLoader.getDrawable(clickView.context, 2131165731),
                        null
                    )
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // The listener receives the holder's owner and the holder itself, not the option.
                clickView.setOnClickListener(DispatchingClickListener(25, reminderHolder.owner, reminderHolder))
            }
        }
    }

    /**
     * Each kind inflates its own layout with attachToRoot false, since RecyclerView attaches the
     * view itself. viewType is ignored because an adapter instance holds only one kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493032, parent, false)
                // Both child views are required. If either is missing, the NullPointerException
                // names the resource of the first one absent, checking the image view first.
                val imageView = ViewFinder.findViewOrNull(view, 2131296419) as AppCompatImageView?
                if (imageView != null) {
                    val textView = ViewFinder.findViewOrNull(view, 2131297350) as AppCompatTextView?
                    if (textView != null) {
                        val locationBinding = LocationDao(view as ConstraintLayout, imageView, textView, 15)
                        return LocationViewHolder(this, locationBinding)
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(if (imageView != null) 2131297350 else 2131296419)))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493047, parent, false)
                    ?: throw NullPointerException("rootView")
                // The inflated root is itself the text view, so it fills both view slots of the
                // binding.
                val textView = view as AppCompatTextView
                val holderBinding = ComponentHolder(21, textView, textView)
                return SettingsViewHolder(this, holderBinding)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493044, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as AppCompatTextView
                val toolbarBinding = ToolbarBinding(19, textView, textView, false)
                return TextItemViewHolder(this, toolbarBinding)
            }
            3 -> {
                val cardBinding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // card_item fills its parent, as the start screen's carousel (ViewPager2) needs of its pages;
                // in the vehicle picker's list each card takes its content's height, so every vehicle shows.
                cardBinding.cardView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                return PassViewHolder(this, cardBinding)
            }
            4 -> {
                // Unlike kind 3, the fleet card keeps the layout's own height.
                val cardBinding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                return PassItemViewHolder(this, cardBinding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493048, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as AppCompatTextView
                val reminderBinding = F1_2(22, textView, textView)
                return SmsOptionViewHolder(this, reminderBinding)
            }
        }
    }

    /**
     * Each secondary constructor fixes kind to the value its bind branch expects. Only the
     * authority list goes through CollectionUtils2.sortedWith with an AuthorityComparator; the
     * other lists are kept as given.
     */
    constructor(activity: CarParkLocationsActivity, locationList: ArrayList<LocationItem>) :
        this(0, activity, locationList)

    constructor(context: ParkingChooseAuthorityFragment, list: ArrayList<ParkingAuthority>) :
        this(2, context, CollectionUtils2.sortedWith(AuthorityComparator(14), list))

    /**
     * Reminders use kind 5, which no numbered branch matches, so the else branches handle them.
     */
    constructor(reminders: ArrayList<SmsReminderOption>, callback: UiCallback) :
        this(5, callback, reminders)

    constructor(questions: ArrayList<SecurityQuestion>, handler: UiEventHandler) :
        this(1, handler, questions)

    constructor(fragment: ParkingFleetFragment, vehicles: List<Vehicle>) :
        this(4, fragment, vehicles)

    constructor(fragment: ParkingDefaultVehicleFragment, vehicles: List<Vehicle>) :
        this(3, fragment, vehicles)
}
