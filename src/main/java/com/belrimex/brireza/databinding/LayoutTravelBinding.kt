package com.belrimex.brireza.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R

/**
 * Views of layout fragment_travel (TravelFragment): [rvTravel] is the bar of travel services over
 * the child NavHostFragment (nav_host_container) that holds the travel graph.
 */
class LayoutTravelBinding private constructor(
    private val rootView: ConstraintLayout,
    val rvTravel: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        fun bind(view: View): LayoutTravelBinding {
            val rvTravel = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_travel)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_travel))
            return LayoutTravelBinding(view as ConstraintLayout, rvTravel)
        }
    }
}
