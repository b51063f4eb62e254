/*
 * Supplies DiffUtil's two equality checks for several list adapters and picks the item class from
 * the type code given at construction. Code 0 compares Location, 1 OfferWithLocations, 2
 * OfferItem, and any other code QParkTicketItem. areItemsTheSame decides whether two entries are
 * the same row, and areContentsTheSame then decides whether that row must be rebound. The type
 * parameter must match the code, because every branch casts both items without checking, and a
 * mismatch throws ClassCastException.
 */
package app.ui.offers

import androidx.recyclerview.widget.DiffUtil
import app.briralio.QParkTicketItem
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import ui.tags.OfferItem
import util.CollectionUtils2

/** Diff callback shared by several lists; [type] selects which kind of item is compared. */
class ItemDiffCallback<T : Any>(@JvmField val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has matched, and returning false
     * makes the adapter rebind that row.
     */
    override fun areContentsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        return when (type) {
            0 -> {
                val oldLocation = oldItem as Location
                val newLocation = newItem as Location
                // Compares the address, both coordinate forms and offerIds, so a change in any of
                // them counts as changed content even though LocationAdapter displays only the
                // address.
                oldLocation.address == newLocation.address &&
                    oldLocation.latLng == newLocation.latLng &&
                    oldLocation.latitude == newLocation.latitude &&
                    oldLocation.longitude == newLocation.longitude &&
                    oldLocation.offerIds == newLocation.offerIds
            }

            1 -> {
                val oldOffer = oldItem as OfferWithLocations
                val newOffer = newItem as OfferWithLocations
                val offer: Offer = oldOffer.offer
                val isNew = offer.isNew
                val otherOffer: Offer = newOffer.offer
                // Only the first location is compared. A change further down the locations list
                // leaves the row unchanged unless locationIds also differ.
                isNew == otherOffer.isNew &&
                    offer.settingsTitle == otherOffer.settingsTitle &&
                    CollectionUtils2.firstOrNull(oldOffer.locations) == CollectionUtils2.firstOrNull(newOffer.locations) &&
                    offer.locationIds == otherOffer.locationIds
            }

            // Codes 2 and above rely on the item classes' own equals for the content check.
            2 -> (oldItem as OfferItem) == (newItem as OfferItem)
            else -> (oldItem as QParkTicketItem) == (newItem as QParkTicketItem)
        }
    }

    override fun areItemsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        return when (type) {
            // Row identity is the id for the first three codes. For any other code the whole item
            // must be equal.
            0 -> (oldItem as Location).id == (newItem as Location).id
            1 -> (oldItem as OfferWithLocations).offer.id == (newItem as OfferWithLocations).offer.id
            2 -> (oldItem as OfferItem).id == (newItem as OfferItem).id
            else -> (oldItem as QParkTicketItem) == (newItem as QParkTicketItem)
        }
    }
}
