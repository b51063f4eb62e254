/*
 * Holds the vehicle list, the selected vehicle, recent tags and a pending tag order, and turns
 * incoming actions into UI state. handleAction writes UpdateCarParkFlow values into the loading
 * flag and wraps add-tag and order-tag actions as events on the single-event stream.
 */
package app.flow2

import androidx.lifecycle.MutableLiveData
import app.parking.callbacks.Action2 as Action
import com.belrimex.brireza.models.Vehicle
import app.parking.offstreet.PendingTag
import app.parking.offstreet.OffStreetBrireZa
import app.network.BaseViewModel
import app.parking.FeatureManager
import app.parking.SingleEventLiveData
import ui.tags.AddTag as AddTagSuccess
import ui.tags.OrderTagEvent

class BrireZaViewModel(val featureManager: FeatureManager) : BaseViewModel() {

    val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading

    val mutableEvents = SingleEventLiveData<Any>()
    val events = mutableEvents

    var vehicles = ArrayList<Vehicle>()

    var selectedVehicle: Vehicle? = null
    var recentTags = ArrayList<OffStreetBrireZa>()

    var pendingTagOrder: PendingTag? = null
    var tagNumber: String? = null

    fun handleAction(action: Action) {
        // Only these three action types are accepted; any other action throws
        // NoWhenBranchMatchedException.
        when (action) {
            is UpdateCarParkFlow -> mutableLoading.setValue(action.carParkFlow)
            is AddTagAction -> mutableEvents.setValue(AddTagSuccess(action.tagNumber, action.tag))
            is OrderTagAction -> mutableEvents.setValue(OrderTagEvent(action.tag))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Falls back to the first vehicle when none is selected, and gives null when the list is also
     * empty.
     */
    fun currentVehicle() = selectedVehicle ?: vehicles.firstOrNull()
}
