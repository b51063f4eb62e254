/*
 * Implements one View.OnClickListener for many lists, switching on index to decide how the three
 * stored objects are cast and used. The owner, holder and payload fields are untyped, so each
 * branch depends on its caller passing objects in the exact roles that branch casts them to; a
 * mismatch throws ClassCastException on click. The general constructor assigns by name only, so
 * depending on the branch the holder field may hold an item and payload a view holder. Most
 * branches move a selection inside an adapter and then notify it so the affected rows rebind.
 */
package app.vehicle.actions

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView.ViewHolder as LocationViewHolder
import app.carpark.MultiTypeListAdapter
import app.network.SelectionAdapter
import app.parking.DialogClickListener
import app.homeactions.ActionHandler
import ui.tags.OfferItem
import ui.tags.ServiceTypeAdapter
import ui.tags.ServiceViewHolder
import app.parking.offstreet.CountyAdapter
import app.parking.offstreet.CountyPickerDialogFragment
import app.parking.offstreet.OffStreetBrireZa
import androidx.recyclerview.widget.RecyclerView.ViewHolder as SearchResultViewHolder
import app.parking.search.SearchResultsAdapter
import app.parking.search.ZoneAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ZoneViewHolder
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.ZoneItem
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment

/** Click listener shared by several lists; [index] selects the list. */
class ItemClickListener : OnClickListener {
    val index: Int
    val owner: Any
    val holder: Any
    val payload: Any?

    constructor(
        adapter: SelectionAdapter,
        tag: OffStreetBrireZa,
        vehicle: Vehicle?,
    ) {
        // The three-argument constructor always leads to the last branch, with a nullable vehicle
        // as payload.
        this.index = 7
        this.owner = adapter
        this.holder = tag
        this.payload = vehicle
    }

    constructor(
        owner: Any,
        payload: Any,
        holder: Any,
        index: Int,
    ) {
        this.index = index
        this.owner = owner
        this.payload = payload
        this.holder = holder
    }

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Branch 0 stores the tapped vehicle as the fragment's current choice, then
                // redraws the whole list so every row re-reads the selection.
                val owner = this.owner as ChangeVehicleFragment
                val vehicle = payload as Vehicle
                val adapter = holder as VehicleAdapter
                owner.currentVehicle = vehicle
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val activity = owner as CarParkLocationsActivity
                val adapter = payload as MultiTypeListAdapter
                val holder = holder as LocationViewHolder
                // The position is read at tap time, so it reflects the row's current place in the
                // adapter's items.
                val position = holder.absoluteAdapterPosition
                val item = (adapter.items as ArrayList<*>)[position] as LocationItem
                val dialog = MaterialAlertDialogBuilder(activity)
                dialog.setTitle(2131951895)
                dialog.setMessage(R.string.message_cancel_location)
                // Confirming passes the tapped location and the activity to DialogClickListener
                // with case 0; the negative button only closes the dialog.
                dialog.setPositiveButton(R.string.cancel_location, DialogClickListener(0, item, activity))
                dialog.setNegativeButton(R.string.got_it, null)
                dialog.show()
            }
            2 -> {
                val owner = this.owner as ServiceTypeAdapter
                val holder = payload as ServiceViewHolder
                val item = this.holder as OfferItem
                // Branch 2 ignores a tap on the row that is already selected; otherwise the old
                // and new OfferItems swap their selected flag.
                if (owner.selectedPosition != holder.bindingAdapterPosition) {
                    val previous = owner.selectedPosition
                    owner.selectedPosition = holder.bindingAdapterPosition
                    val list1 = owner.currentList
                    // getOrNull keeps an out-of-range previous position harmless, e.g. -1 or a
                    // position past the end gives null and nothing is cleared.
                    val oldItem = list1.getOrNull(previous) as OfferItem?
                    if (oldItem != null) {
                        oldItem.selected = false
                    }
                    val list2 = owner.currentList
                    val newItem = list2.getOrNull(holder.bindingAdapterPosition) as OfferItem?
                    if (newItem != null) {
                        newItem.selected = true
                    }
                    // Both rows are notified so each rebinds with its new flag, and only then is
                    // the listener given the item stored on this click listener.
                    owner.notifyItemChanged(previous)
                    owner.notifyItemChanged(holder.bindingAdapterPosition)
                    owner.listener.invoke(item)
                }
            }
            3 -> {
                val fragment = owner as ParkingDefaultVehicleFragment
                val vehicle = payload as Vehicle
                val adapter = holder as MultiTypeListAdapter
                // Branch 3 tracks the selection by vehicle id rather than by position, then
                // redraws every row.
                fragment.selectedVehicleId = vehicle.vehicleId
                adapter.notifyDataSetChanged()
            }
            4 -> {
                val adapter = owner as ZoneAdapter
                val item = payload as ZoneItem
                val holder = holder as ZoneViewHolder
                // Branch 4 calls the listener first and has no same-row check, so the listener
                // fires on every tap, even on the selected row.
                adapter.listener.invoke(item)
                val previous = adapter.selectedPosition
                adapter.selectedPosition = holder.bindingAdapterPosition
                val list = adapter.currentList
                val oldItem = list.getOrNull(previous) as ZoneItem?
                if (oldItem != null) {
                    oldItem.isSelected = false
                }
                item.isSelected = true
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            5 -> {
                val adapter = owner as SearchResultsAdapter
                val holder = payload as SearchResultViewHolder
                val item = this.holder as ZoneItem
                val previous = adapter.selectedPosition
                adapter.selectedPosition = holder.bindingAdapterPosition
                adapter.listener.invoke(item)
                // Snapshot of the loaded items
                val snapshot = adapter.snapshot()
                // Branch 5 reads the old item from the paging snapshot of loaded items, so if the
                // previous position is not loaded the result is null and only the notify runs.
                val oldItem = snapshot.items.getOrNull(previous) as ZoneItem?
                oldItem?.isSelected = false
                adapter.notifyItemChanged(previous)
                item.isSelected = true
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            6 -> {
                val adapter = owner as CountyAdapter
                val data = payload as CountyData
                val fragment = holder as CountyPickerDialogFragment
                // Branch 6 reports the county, hides the keyboard of the text field and closes the
                // picker; binding is force-unwrapped, so it must still be set when the tap
                // arrives.
                adapter.listener?.onCountySelected(data)
                val binding = fragment.binding!!
                CountyPickerDialogFragment.hideKeyboard(binding.textField as AppCompatEditText)
                fragment.dismiss()
            }
            else -> {
                // Any other index, including the 7 set by the short constructor, forwards the tag
                // and the optional vehicle to the adapter's onItemClick.
                val adapter = owner as SelectionAdapter
                val tag = holder as OffStreetBrireZa
                (adapter.onItemClick as ActionHandler).invoke(tag, payload as Vehicle?)
            }
        }
    }
}
