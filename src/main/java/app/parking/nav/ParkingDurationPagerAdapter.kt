package app.parking.nav

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.datetime.picker.DurationChangeListener
import app.parking3.ParkingDurationFragment
import com.belrimex.brireza.R

/**
 * Both fragments are built once with the adapter; each pair's second value is the tab title
 * resource.
 */
class ParkingDurationPagerAdapter(
    val activity: FragmentActivity,
    onDurationChangeListener: DurationChangeListener,
    onTicketSelectedListener: ParkingDurationFragment
) : FragmentStateAdapter(activity) {
    val fragments = listOf(
        ParkingStayFragment().apply {
            this.durationListener = onDurationChangeListener
            this.uiState = onTicketSelectedListener
        } to R.string.pay_for_stay_tab,
        MultiDayTicketFragment().apply { this.uiState = onTicketSelectedListener } to R.string.pay_for_multiday_ticket_tab,
    )

    /**
     * Returns the same instance each time, so listeners set above stay attached.
     */
    override fun createFragment(position: Int): Fragment =
        fragments[position].first

    override fun getItemCount(): Int =
        fragments.size
}
