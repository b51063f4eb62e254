/*
 * Holds the views of the car park map layout and binds them in one pass. bind looks up each
 * required view by id and wraps the five state-message includes in their own bindings. It throws
 * if any id is absent, so a returned binding has every constructor view set. The properties after
 * getRoot are not part of that check: each is looked up again from the root on every read, and the
 * tag forms are handed out as new ViewBinding wrappers whose root is the found view. mainPager is
 * only a second name for vpOspTypeSelector, so both reach the same pager.
 */
package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.rd.PageIndicatorView

/**
 * Views of the car park map (BriraLioFragment, layout fragment_car_parks = 2131492995): the
 * operator tabs [tabLayout] over the pager [vpOspTypeSelector] in the list sheet [clOspContainer];
 * the opt-in overlay [clOptIn] with its state panels in [scrollView]; the Q-Park session pager
 * [ticketsPager] with its [pageIndicator]; and
 * the pin sheet [pinSheet] inside [pinContainer] that shows the tapped car park.
 */
class FragmentCarParksBinding(
    private val rootView: CoordinatorLayout,
    val clOspContainer: ConstraintLayout,
    val filterChip: Chip,
    val tabLayout: TabLayout,
    val vpOspTypeSelector: ViewPager2,
    val locationButton: AppCompatImageButton,
    val clOptIn: ConstraintLayout,
    val scrollView: NestedScrollView,
    val optInContent: ConstraintLayout,
    val optInState: LayoutStateMessageBinding,
    val locationState: LayoutStateMessageBinding,
    val registerState: LayoutStateMessageBinding,
    val progressState: LayoutStateMessageBinding,
    val messageState: LayoutStateMessageBinding,
    val ticketsPager: ViewPager2,
    val pageIndicator: PageIndicatorView,
    val pinContainer: ConstraintLayout,
    val pinSheet: ConstraintLayout,
    val pinClose: AppCompatImageView,
    val pinIcon: AppCompatImageView,
    val pinTitle: AppCompatTextView,
    val pinOperator: AppCompatTextView,
    val pinAddress: AppCompatTextView,
    val pinDescription: AppCompatTextView,
    val pinHeader: AppCompatTextView,
    val pinStatus: AppCompatTextView,
    val pinSecondaryButton: MaterialButton,
    val pinAction: MaterialButton,
    val pinMessageGroup: Group,
    val pinActionsGroup: Group,
) : ViewBinding {

    /**
     * The CoordinatorLayout that bind was given; every lookup in the getters below searches from
     * it.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    /** The car park list and the tag forms over the map that StateHandlerFunction 0-4 show and hide. */
    val loadingOverlay: View get() = rootView.findViewById(R.id.loading_overlay)
    /**
     * Unlike the constructor views, these getters run findViewById on each read and are not
     * checked by bind, so a layout without one of these ids shows up only when the property is
     * used.
     */
    val searchCard: MaterialCardView get() = rootView.findViewById(R.id.search_card)
    val myLocationButton: View get() = rootView.findViewById(R.id.my_location_button)
    val ospDetailsContainer: ConstraintLayout get() = rootView.findViewById(R.id.osp_details_container)
    val tagContainer: LinearLayout get() = rootView.findViewById(R.id.tag_container)
    /**
     * Each read builds a new ViewBinding by SAM conversion whose getRoot searches rootView again
     * on every call, so two reads give two distinct wrappers over the same view.
     */
    val tagPrompt: ViewBinding get() = ViewBinding { rootView.findViewById(R.id.tag_prompt) }
    val addTagSuccess: ViewBinding get() = ViewBinding { rootView.findViewById(R.id.add_tag_success) }
    val orderTagForm: ViewBinding get() = ViewBinding { rootView.findViewById(R.id.order_tag_form) }
    val orderTagSuccess: ViewBinding get() = ViewBinding { rootView.findViewById(R.id.order_tag_success) }
    val orderTagPending: ViewBinding get() = ViewBinding { rootView.findViewById(R.id.order_tag_pending) }
    val briraLioList: RecyclerView get() = rootView.findViewById(R.id.brira_lio_list)
    val noBriraLioView: TextView get() = rootView.findViewById(R.id.no_brira_lio_view)

    /** The operator pager, under the name the pager helpers (DeferredViewAction 3, PageTabClickListener) use. */
    val mainPager: ViewPager2
        get() = vpOspTypeSelector

    /**
     * bind takes a view already inflated from fragment_car_parks and inflates nothing itself.
     */
    companion object {
        /** Binds the inflated fragment_car_parks; a missing view fails here, not at first use. */
        @JvmStatic
        fun bind(view: View): FragmentCarParksBinding {
            // findViewById searches the view itself and all its descendants, including views
            // inside includes. T is inferred from the constructor parameter each call feeds, so an
            // id that is found on a view of another class fails with ClassCastException rather
            // than the NullPointerException, whose message names the id through getResourceName.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are evaluated left to right in constructor order, so the first absent id
            // in this list is the one reported. The cast of the root throws ClassCastException if
            // the layout's root is not a CoordinatorLayout. Each of the five state panels is bound
            // through LayoutStateMessageBinding.bind, which casts it to LinearLayout.
            return FragmentCarParksBinding(
                view as CoordinatorLayout,
                find(R.id.cl_osp_container),
                find(R.id.filter_chip),
                find(R.id.tab_layout),
                find(R.id.vp_osp_type_selector),
                find(R.id.location_button),
                find(R.id.cl_opt_in),
                find(R.id.scroll_view),
                find(R.id.opt_in_content),
                LayoutStateMessageBinding.bind(find(R.id.opt_in_state)),
                LayoutStateMessageBinding.bind(find(R.id.location_state)),
                LayoutStateMessageBinding.bind(find(R.id.register_state)),
                LayoutStateMessageBinding.bind(find(R.id.progress_state)),
                LayoutStateMessageBinding.bind(find(R.id.message_state)),
                find(R.id.tickets_pager),
                find(R.id.page_indicator),
                find(R.id.pin_container),
                find(R.id.pin_sheet),
                find(R.id.pin_close),
                find(R.id.pin_icon),
                find(R.id.pin_title),
                find(R.id.pin_operator),
                find(R.id.pin_address),
                find(R.id.pin_description),
                find(R.id.pin_header),
                find(R.id.pin_status),
                find(R.id.pin_secondary_button),
                find(R.id.pin_action),
                find(R.id.pin_message_group),
                find(R.id.pin_actions_group),
            )
        }
    }
}
