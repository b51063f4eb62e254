package app.vehicles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.parking2.OspVehicleFetcher
import app.parking2.ParamsBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the account's vehicles with their off-street (OSP) subscriptions. Each load posts what
 * the fetcher returned: the vehicles (VehiclesList), a rejected call (FeatureErrorResult) or a
 * failed one (ApiErrorResult2). A load already running is not started twice.
 */
class OspVehicleViewModel(private val ospVehicleFetcher: OspVehicleFetcher) : ViewModel() {

    private val result = MutableLiveData<ParamsBase>()
    val ospVehicles: LiveData<ParamsBase> = result

    fun loadOspVehicles() {
        if (ospVehicleFetcher.inProgress) return
        viewModelScope.launch {
            result.value = withContext(Dispatchers.IO) { ospVehicleFetcher.fetchOspVehicles() }
        }
    }
}
