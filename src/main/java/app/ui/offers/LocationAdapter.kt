/*
 * Shows the offer's locations as address rows inside the offer detail sheet. onCreateViewHolder
 * inflates the row layout, checks that two required child views exist, and wraps the root and the
 * address text in a TaggedBinding. onBindViewHolder writes the address and attaches a
 * DispatchingClickListener that carries the row's location. Diffing uses the shared
 * ItemDiffCallback with code 0.
 */
package app.ui.offers

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import app.parking.callbacks.DispatchingClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import bindings.TaggedBinding
import android.view.LayoutInflater
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Location

class LocationAdapter(@JvmField val clickListener: OfferDetailCallback) :
    ListAdapter<Location, LocationViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_location, parent, false)
        // missingId always holds the ID being looked up, so the exception names the first required
        // view that is absent. The image view is only checked for presence and is not kept in the
        // binding.
        var missingId = 2131296439
        if ((ViewFinder.findChildViewById(view, 2131296439) as AppCompatImageView?) != null) {
            missingId = 2131297452
            val addressText = ViewFinder.findChildViewById(view, 2131297452) as AppCompatTextView?
            if (addressText != null) {
                val root = view as LinearLayoutCompat
                val binding = TaggedBinding(21, root, addressText, false)
                return LocationViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: LocationViewHolder,
        position: Int,
    ) {
        val location = getItem(position)
        val addressText = holder.binding.addressText as AppCompatTextView

        addressText.text = location.address

        // A new listener is set on every bind and replaces the old one, so a recycled row reports
        // its current location, not the one it showed before.
        addressText.setOnClickListener(DispatchingClickListener(13, holder.adapter, location))
    }

    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback<Location>(0)
    }
}
