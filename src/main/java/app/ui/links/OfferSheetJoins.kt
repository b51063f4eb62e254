package app.ui.links

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.belrimex.brireza.databinding.DialogOfferDetailBinding
import com.belrimex.brireza.ui.view.OfferDetailView

// The names UiEventHandler 7 (the offers map's detail sheet, app.map2.OfferDetailFragment) reads
// the sheet's views by, joined to the views of dialog_offer_detail.

/** The address of the tapped place, over the list of its offers. */
val DialogOfferDetailBinding.addressText: TextView get() = subtitle

/** The sheet's title: the offer's title, or the list heading. */
val DialogOfferDetailBinding.headerText: TextView get() = title

/** The offers of one place. */
val DialogOfferDetailBinding.offersList: RecyclerView get() = recyclerView

/** The card of the one offer shown. */
val DialogOfferDetailBinding.contentView: OfferDetailView get() = offerDetail
