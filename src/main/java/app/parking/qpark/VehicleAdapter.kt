package app.parking.qpark

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.signup.handlers.SwitchStateListener
import com.belrimex.brireza.R
import com.belrimex.brireza.models.QParkVehicle
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The account's vehicles on the Q-Park screen, each with a switch that tells whether Q-Park
 * barriers recognise it. Turning a switch changes the vehicle in place and hands it to [callback],
 * which sends the opt-in or opt-out.
 */
class VehicleAdapter(val callback: VehicleChangeCallback) :
    ListAdapter<QParkVehicle, VehicleAdapter.VehicleHolder>(QParkVehicle.DIFF_UTIL) {

    /** Receives a vehicle whose switch the user turned. */
    fun interface VehicleChangeCallback {
        fun onVehicleChanged(vehicle: QParkVehicle)
    }

    class VehicleHolder(
        val label: TextView,
        val plate: TextView,
        val toggle: SwitchMaterial,
        root: android.view.View
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_qpark_vehicle, parent, false)
        return VehicleHolder(
            view.findViewById(R.id.text_vehicle_label),
            view.findViewById(R.id.text_vehicle_plate),
            view.findViewById(R.id.switch_qpark_vehicle),
            view
        )
    }

    override fun onBindViewHolder(holder: VehicleHolder, position: Int) {
        val vehicle = getItem(position)
        vehicle.position = holder.bindingAdapterPosition
        holder.label.text = vehicle.vehicleLabel
        holder.plate.text = vehicle.vehiclePlate
        // The listener is cleared first, so setting the bound state does not count as a change.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = vehicle.isQParkSubscribed
        holder.toggle.isEnabled = !vehicle.isDisabled
        holder.toggle.setOnCheckedChangeListener(SwitchStateListener(2, vehicle, this))
    }

    /**
     * Puts the switch of [vehicle] back to [subscribed] after its request failed, and enables it
     * again.
     */
    fun revert(vehicle: QParkVehicle, subscribed: Boolean) {
        val index = currentList.indexOfFirst { it.vehicleId == vehicle.vehicleId }
        if (index != -1) {
            currentList[index].isQParkSubscribed = subscribed
            currentList[index].isDisabled = false
            notifyItemChanged(index)
        }
    }
}
