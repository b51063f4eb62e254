package app.unlock.scanner

import androidx.lifecycle.viewModelScope
import app.events.BaseEvent
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking2.FeatureErrorOutcome2
import app.parking2.UnlockVehicleSuccess
import app.parking2.UnlockVehicleUseCase
import app.result.ResultListener
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeState
import kotlinx.coroutines.launch
import scancode.CodeScanned
import scancode.ScanCompleted
import scancode.ScanFailed
import scancode.ScanLoading

/**
 * The scan screen's view model (ScanCodeFragment). A code read from the vehicle becomes
 * [CodeScanned], after which the screen finds the user's position and sends an
 * [UnlockVehicleEvent]; the unlock runs through [unlockVehicleUseCase] (A.unlockTrip) and ends in
 * [ScanCompleted] or [ScanFailed], with [ScanLoading] around the request.
 */
class ScanCodeViewModel(
    private val unlockVehicleUseCase: UnlockVehicleUseCase,
) : BaseViewModel(), ResultListener {

    /** Each state reaches the screen once. */
    val state = SingleEventLiveData<ScanCodeState>()

    /** The analyser read [value], the text of a barcode on the vehicle. */
    override fun onResult(value: Any?) {
        val code = value as String? ?: return
        onEvent(ScanningStateEvent(Detected(code)))
    }

    fun onEvent(event: BaseEvent) {
        when (event) {
            is ScanningStateEvent -> when (val result = event.state) {
                is Detected -> state.value = CodeScanned(result)
                is VehicleUnlockedError -> state.value = ScanFailed(result.error)
            }
            is UnlockVehicleEvent -> {
                // A second code read while a request runs is not sent again.
                if (unlockVehicleUseCase.inProgress) return
                state.value = ScanLoading(true)
                viewModelScope.launch {
                    val outcome = unlockVehicleUseCase.unlockVehicle(event.request)
                    state.value = ScanLoading(false)
                    state.value = when (outcome) {
                        UnlockVehicleSuccess -> ScanCompleted
                        is FeatureErrorOutcome2 -> ScanFailed(outcome.feature?.screenMessage)
                        else -> ScanFailed(null)
                    }
                }
            }
        }
    }
}
