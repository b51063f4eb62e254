package com.belrimex.brireza.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.belrimex.brireza.ui.view.ParkHeaderView
import com.rd.PageIndicatorView

/**
 * Views of the passes screen (ParkingPassActivity): [header] with back and cancel; [titleText]
 * and [actionText] show when there are no passes (the action opens the operator's site);
 * [pageIndicator] and [viewPager] page through the passes.
 */
class ActivityParkingPassBinding(
    private val rootView: RelativeLayout,
    val header: ParkHeaderView,
    val titleText: AppCompatTextView,
    val actionText: AppCompatTextView,
    val pageIndicator: PageIndicatorView,
    val viewPager: ViewPager2
) : ViewBinding {

    override fun getRoot(): View = rootView
}
