/*
 * Holds the views of the mobility asset detail sheet and creates them either by inflating the
 * layout or by binding an existing view. inflate inflates without attaching, optionally adds the
 * root to the parent, then hands it to bind. bind fails with the missing view's resource name if
 * any of the eight ids is absent.
 */
package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R

/**
 * Views of the bike/scooter detail sheet (layout fragment_mobility_asset_detail;
 * app.mobility.detail.MobilityAssetDetailFragment): the operator's icon [ivBuddyIcon] and name
 * [tvBuddyIcon], the price plan [tvEstimatedTime], the operator logo [ivOperatorLogo] with
 * [tvMobilityProviderTitle], the rent button [tvEndRental], the location link [tvScooterTitle] and
 * [tvScooterAvailableText].
 */
class FragmentMobilityAssetDetailBinding(
    private val rootView: ConstraintLayout,
    val ivBuddyIcon: ImageView,
    val tvBuddyIcon: TextView,
    val tvEstimatedTime: TextView,
    val ivOperatorLogo: ImageView,
    val tvMobilityProviderTitle: TextView,
    val tvEndRental: TextView,
    val tvScooterTitle: TextView,
    val tvScooterAvailableText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMobilityAssetDetailBinding {
            // Passing parent with attach set to false lets the root take layout params suited to
            // the parent's type without adding it yet.
            val root = inflater.inflate(R.layout.fragment_mobility_asset_detail, parent, false)
            if (attachToParent) {
                // When attachToParent is true but parent is null, the root is still created and
                // bound but is added nowhere.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentMobilityAssetDetailBinding {
            // The lookup covers the root and all its descendants, and a missing id throws with its
            // resource name; a view of another class under the id fails at the constructor call
            // with ClassCastException.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentMobilityAssetDetailBinding(
                view as ConstraintLayout,
                find(R.id.iv_buddy_icon),
                find(R.id.tv_buddy_icon),
                find(R.id.tv_estimated_time),
                find(R.id.iv_operator_logo),
                find(R.id.tv_mobility_provider_title),
                find(R.id.tv_end_rental),
                find(R.id.tv_scooter_title),
                find(R.id.tv_scooter_available_text),
            )
        }
    }
}
