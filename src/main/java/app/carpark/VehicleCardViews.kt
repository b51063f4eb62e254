package app.carpark

import accessible.AccessibleParkingBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The views of a vehicle card (card_item's content) under the names the default-vehicle and fleet
 * lists of MultiTypeListAdapter use for them.
 */

/** The vehicle's label. */
val AccessibleParkingBinding.label: AppCompatTextView
    get() = tvVehicleLabel

/** The vehicle's plate. */
val AccessibleParkingBinding.plate: AppCompatTextView
    get() = tvVehiclePlate

/** The picture in the vehicle's colour. */
val AccessibleParkingBinding.colourIcon: AppCompatImageView
    get() = ivCar

/** The icon that marks the chosen vehicle (the card's icon slot, unused on vehicle cards otherwise). */
val AccessibleParkingBinding.selectedIcon: AppCompatImageView
    get() = ivIcon
