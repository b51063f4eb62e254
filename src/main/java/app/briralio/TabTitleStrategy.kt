package app.briralio

import com.belrimex.brireza.databinding.FragmentCarParksBinding
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the operator tabs of the car park screen after the pages of BriraLioPagerAdapter: page 0
 * is Q-Park, page 1 EasyTrip. A tap on a tab moves the type selector to that page
 * (PageTabClickListener), which redraws the markers for that operator.
 */
class TabTitleStrategy(
    private val kind: Int,
    private val fragment: BriraLioFragment,
    private val binding: FragmentCarParksBinding
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 1 is the operator tabs; the operator names are the ones the pin sheet shows.
        tab.text = fragment.getString(if (position == 0) 2131952311 else 2131952299)
        if (kind == 1) {
            tab.view.setOnClickListener(PageTabClickListener(binding, position))
        }
    }
}
