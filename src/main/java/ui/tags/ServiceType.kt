package ui.tags

import app.ui.offers.ItemDiffCallback

/**
 * One transport service of the travel hub's service bar: its shown [label], its [type] (Parking,
 * Car Parks, Bike, Scooter or Car; the adapter picks the icon by it) and whether it is the
 * [selected] one. The type is unique in the bar, so it serves as the item's id and name.
 */
data class ServiceType(
    val label: String,
    val type: String,
    var selected: Boolean
) {
    val id: String
        get() = type

    val name: String
        get() = type

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<ServiceType>(2)
    }
}

/** The service bar's adapter and its diff callback name the same item OfferItem. */
typealias OfferItem = ServiceType
