package app.ui.offers

import androidx.recyclerview.widget.RecyclerView
import app.bridge.ActivityBinding

/**
 * A row of the offers list ([OfferAdapter]): the row's views (an offer-row [ActivityBinding],
 * kind 23) and the adapter, which the row's details button reports the tap to.
 */
class OfferViewHolder(
    @JvmField val adapter: OfferAdapter,
    @JvmField val binding: ActivityBinding,
) : RecyclerView.ViewHolder(binding.root)
