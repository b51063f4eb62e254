package core

import app.parking.nav.ParkingMenuAdapter
import com.belrimex.brireza.models.ParkingMenuItem
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Vehicle

/**
 * List orders that need the adapter they sort for, one per kind:
 * 13 the parking carousel of a fleet (six or more vehicles): passes first, then the adapter's
 * selected vehicle, then the other vehicles by label, ignoring case; other rows keep their place
 * after them.
 */
internal class ItemComparator(private val adapter: ParkingMenuAdapter, private val kind: Int) : Comparator<ParkingMenuItem> {

    override fun compare(first: ParkingMenuItem, second: ParkingMenuItem): Int = when (kind) {
        13 -> compareValuesBy(first, second, { rank(it) }, { (it as? Vehicle)?.vehicleLabel?.lowercase() })
        else -> throw IllegalStateException("No list order $kind")
    }

    private fun rank(item: ParkingMenuItem): Int = when {
        item is ParkingPass -> 0
        item is Vehicle && item.vehicleId == adapter.selectedVehicle.vehicleId -> 1
        item is Vehicle -> 2
        else -> 3
    }
}
