package com.belrimex.brireza.databinding

import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.OfferDetailView

/**
 * Views of layout dialog_offer_detail, the offer sheet of a map marker (app.map2.OfferDetailFragment):
 * [recyclerView] lists the offers, [offerDetail] shows one of them; [title] and [subtitle] head
 * the sheet.
 */
class DialogOfferDetailBinding(
    private val rootView: ScrollView,
    val recyclerView: RecyclerView,
    val subtitle: TextView,
    val title: TextView,
    val offerDetail: OfferDetailView
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView
}
