/*
 * Observer callback for the car park locations screen, where kind picks which emitted value it
 * handles. Kinds 0 and 1 take a Boolean and set the button's image or its visibility. Any other
 * kind takes a list of BarrierCarPark, turns matching entries into LocationItem rows appended to
 * activity.locations, and then points the bottom sheet's RecyclerView at a MultiTypeListAdapter
 * over that list.
 */
package app.carpark

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.compat.MultiTypeHolder as ComponentHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.ui.CarParkLocationsActivity
import app.text.StringUtils
import java.util.Collections as CollectionUtils

class LocationListObserver(val activity: CarParkLocationsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null value fails this cast and throws.
                val isActive = p1 as Boolean
                (activity.binding.button as AppCompatImageButton).setImageResource(if (isActive) 2131165794 else 2131165796)
            }
            1 -> {
                val visible = p1 as Boolean
                (activity.binding.button as AppCompatImageButton).visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val newLocations = p1 as ArrayList<BarrierCarPark>?
                val locationList = activity.locations
                // A car park passes when it has a non-blank address or at least one location, and
                // its type equals the activity's current ospType. Each location entry becomes its
                // own LocationItem, so a car park with three entries adds three rows, while one
                // with an address but null or empty locations adds none.
                newLocations?.filter {
                    (it.dccLocationAddress.let { address -> address != null && !StringUtils.isBlank(address) } || !it.locations.isNullOrEmpty()) &&
                        it.type == activity.ospType.value
                }?.forEach { carPark ->
                    carPark.locations?.forEach { coordinates ->
                        locationList.add(LocationItem(carPark.dccLocationAddress, carPark.name, CollectionUtils.singletonList(coordinates)))
                    }
                }
                // The adapter is set up only when the list holds at least one row; an empty result
                // leaves the sheet as it was.
                if (!locationList.isNullOrEmpty()) {
                    val binding = activity.binding
                    val sheet = binding.sheet as ComponentHolder
                    val sheetView = sheet.first as LinearLayoutCompat
                    BottomSheetBehavior.from(sheetView)
                    val recyclerView = sheet.second as RecyclerView
                    recyclerView.setLayoutManager(LinearLayoutManager(sheetView.getContext()))
                    recyclerView.setAdapter(MultiTypeListAdapter(activity, locationList))
                    // The adapter is replaced on every emission but decorations stay on the view,
                    // so this check stops dividers from stacking.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(DividerItemDecoration(sheetView.getContext(), DividerItemDecoration.VERTICAL))
                    }
                }
            }
        }
    }
}
