package app.parking.nav

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.datetime.picker.DurationChangeListener
import app.parking3.ParkingDurationFragment
import com.belrimex.brireza.R

/**
 * Both fragments are built with the adapter, and again for each page the pager creates; each
 * pair's second value is the tab title
 * resource.
 */
class ParkingDurationPagerAdapter(
    val activity: FragmentActivity,
    private val onDurationChangeListener: DurationChangeListener,
    private val onTicketSelectedListener: ParkingDurationFragment
) : FragmentStateAdapter(activity) {
    val fragments = mutableListOf<Pair<Fragment, Int>>(
        ParkingStayFragment().apply {
            this.durationListener = onDurationChangeListener
            this.uiState = onTicketSelectedListener
        } to R.string.pay_for_stay_tab,
        MultiDayTicketFragment().apply { this.uiState = onTicketSelectedListener } to R.string.pay_for_multiday_ticket_tab,
    )

    /**
     * Returns a new instance each time, with the same listeners as above attached; it replaces
     * the list's entry, so [fragments] holds the page the pager shows.
     */
    override fun createFragment(position: Int): Fragment =
        when (fragments[position].first) {
            is ParkingStayFragment -> ParkingStayFragment().apply {
                this.durationListener = onDurationChangeListener
                this.uiState = onTicketSelectedListener
            }
            else -> MultiDayTicketFragment().apply { this.uiState = onTicketSelectedListener }
        }.also { fragments[position] = it to fragments[position].second }

    override fun getItemCount(): Int =
        fragments.size
}
