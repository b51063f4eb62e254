package com.belrimex.brireza.databinding

import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of dialog_country_list, the country picker sheet: the close [button], the [recycler] of
 * countries, the [searchView] and the [card] around it. [kind] is the layout's number among the
 * bindings of this shape.
 */
class DialogCountryListBinding(
    private val rootView: LinearLayout,
    val button: ImageButton,
    val recycler: RecyclerView,
    val searchView: SearchView,
    val card: CardView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
