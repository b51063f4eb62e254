package app.briralio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.parking.home.EasyTripFragment
import app.parking.ui.OffStreetParkingFragment

/**
 * The operator pages of the car park screen (BriraLioFragment's type selector): page 0 is Q-Park
 * (OffStreetParkingFragment: its car parks and the vehicles opted in at its barriers), page 1 is
 * EasyTrip (EasyTripFragment: its car parks and the user's parking tags). The map shows the car
 * parks of the selected page's operator.
 */
class BriraLioPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> OffStreetParkingFragment()
        else -> EasyTripFragment()
    }
}
