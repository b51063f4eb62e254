/*
 * Reads and writes two map layer flags through ParkingLayerRepository in response to actions. An
 * Idle action reads both flags and publishes them together as one SetupState on layerState. A
 * SaveSettings action records each flag as an analytics user property and then stores it. Both
 * paths run in viewModelScope coroutines, so their work stops when the view model is cleared.
 */
package app.map

import androidx.lifecycle.viewModelScope
import app.network.BaseViewModel
import app.parking.ParkingLayerRepository
import app.parking.SingleEventLiveData
import app.parking.callbacks.Action2
import kotlinx.coroutines.launch

class LayerViewModel(
    private val layerManager: ParkingLayerRepository,
) : BaseViewModel() {

    /**
     * Created on first access and set only from viewModelScope coroutines, which run on the main
     * thread as the value setter requires.
     */
    val layerState by lazy { SingleEventLiveData<SetupState>() }

    fun handleAction(action: Action2) {
        when (action) {

            Idle.INSTANCE -> viewModelScope.launch {
                layerState.value = SetupState(
                    layerManager.isLayerOsp(),
                    layerManager.isLayerDisabilityParking(),
                )
            }

            is SaveSettings -> viewModelScope.launch {
                // The analytics keys differ from the storage keys, and each flag is sent as the
                // string "true" or "false".
                layerManager.analytics.setUserProperty(
                    "layer_osp",
                    action.enabledOsp.toString(),
                )
                layerManager.setLayerFlag(
                    "layerOsp",
                    action.enabledOsp,
                )

                layerManager.analytics.setUserProperty(
                    "layer_disability",
                    action.enabledDisabilityParking.toString(),
                )
                layerManager.setLayerFlag(
                    "layerDisabilityParking",
                    action.enabledDisabilityParking,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
