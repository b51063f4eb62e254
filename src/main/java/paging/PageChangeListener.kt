package paging

import androidx.viewpager2.widget.ViewPager2
import app.parking.nav.ParkingMenuAdapter
import app.parking.nav.SetCurrentVehicleId
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.parking.ParkingStartFragment
import com.rd.PageIndicatorView

/**
 * Page callback of a screen's pager; [kind] 3 is the vehicle carousel of the parking start screen:
 * the page indicator follows the page, and a vehicle page becomes the vehicle to park.
 */
class PageChangeListener(private val fragment: ParkingStartFragment, private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            3 -> {
                val binding = fragment.binding
                (binding.fifthView as PageIndicatorView).setSelection(position)
                val adapter = (binding.sixthView as ViewPager2).adapter as? ParkingMenuAdapter ?: return
                // Passes and the add-vehicle and fleet rows leave the chosen vehicle as it is.
                val item = adapter.currentList.getOrNull(position)
                if (item is Vehicle) {
                    fragment.getParkingViewModel().handleAction(SetCurrentVehicleId(item.vehicleId))
                }
            }
            else -> throw IllegalStateException("No page callback $kind")
        }
    }
}
