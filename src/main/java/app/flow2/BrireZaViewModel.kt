package app.flow2

import androidx.lifecycle.P_2
import callbacks.Action
import com.belrimex.brireza.models.Vehicle
import app.parking.offstreet.PendingTag
import app.network.BaseViewModel
import app.parking.FeatureManager
import app.parking.SingleEventLiveData
import tags.AddTagSuccess
import ui.tags.OrderTagEvent

class BrireZaViewModel(val featureManager: FeatureManager) : BaseViewModel() {

    val mutableLoading = P_2(false)
    val loading = mutableLoading

    val mutableEvents = SingleEventLiveData<Any>()
    val events = mutableEvents

    val vehicles = ArrayList<Vehicle>()

    var selectedVehicle: Vehicle? = null
    val recentTags = ArrayList<Any>()

    var pendingTagOrder: PendingTag? = null
    var tagNumber: String? = null

    /**
     * Any action other than these three throws NoWhenBranchMatchedException, so each new action
     * type needs its own branch here.
     */
    fun handleAction(action: Action) {
        when (action) {
            is UpdateCarParkFlow -> mutableLoading.j(action.carParkFlow)
            is AddTagAction -> mutableEvents.j(AddTagSuccess(action.tagNumber, action.tag))
            is OrderTagAction -> mutableEvents.j(OrderTagEvent(action.tag))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Falls back to the first vehicle. Returns null only when nothing is selected and the list is
     * empty.
     */
    fun currentVehicle() = selectedVehicle ?: vehicles.firstOrNull()
}
