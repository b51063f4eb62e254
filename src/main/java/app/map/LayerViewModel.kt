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
     * Created on first access, so the SingleEventLiveData exists only once something reads or sets
     * layerState.
     */
    val layerState by lazy { SingleEventLiveData<SetupState>() }

    fun handleAction(action: Action2) {
        when (action) {

            // Both flags are read in one coroutine and sent as a single Idle state, so observers
            // never see one flag updated without the other.
            LayerSettingsAction.Idle -> viewModelScope.launch {
                layerState.value = SetupState.Idle(
                    layerOspEnabled = layerManager.isOspLayerEnabled(),
                    layerDisabilityParkingEnabled = layerManager.isDisabilityLayerEnabled(),
                )
            }

            is LayerSettingsAction.SaveSettings -> viewModelScope.launch {
                // Each flag is logged before it is saved. The OSP pair runs fully before the
                // disability pair because both run in one coroutine.
                layerManager.analytics.logEvent(
                    "layer_osp",
                    action.enabledOsp.toString(),
                )
                layerManager.saveLayerFlag(
                    "layerOsp",
                    action.enabledOsp,
                )

                layerManager.analytics.logEvent(
                    "layer_disability",
                    action.enabledDisabilityParking.toString(),
                )
                layerManager.saveLayerFlag(
                    "layerDisabilityParking",
                    action.enabledDisabilityParking,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
