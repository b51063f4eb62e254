/*
 * Decides what the parking options screen shows after a zone is chosen. It first looks for an
 * active pass for that zone and the current vehicle; only if none exists does it launch a
 * coroutine in the view model scope that fetches options for the zone and maps the result onto the
 * parkingOptions state.
 */
package app.parking.search

import app.parking2.ApiErrorResult
import app.parking2.FeatureErrorState
import app.parking2.ParkingOptionsState
import app.parking2.ZoneParams
import androidx.lifecycle.viewModelScope
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.state.ParkingOptionState
import kotlinx.coroutines.launch
import app.logging.AppLogger

internal suspend fun selectZone(viewModel: SearchViewModel, zone: ConciseZone) {
        //check if user has existing active pass
        val activePasses = viewModel.ticketStore.runInBackground()
        // A pass matches only when both the zone name and the plate of the stored vehicle agree;
        // with no vehicle stored the registration is compared against null.
        val activePass = activePasses.firstOrNull() {
            it.zoneName == zone.name && it.vehicleReg == viewModel.vehicleStore.getVehicle()?.vehiclePlate
        }
        if (activePass != null) {
            viewModel.parkingOptions.value = ShowParkingPassActive(zone, activePass)
        } else {
            // Because the fetch is launched rather than awaited, selectZone returns before
            // parkingOptions is set in this branch.
            viewModel.viewModelScope.launch {
                val ts = viewModel.parkingOptionsUseCase.apply {
                    zoneParams = ZoneParams(zone = zone.name)
                }.runInBackground()

                when (ts) {
                    is FeatureErrorState, is ApiErrorResult -> {
                        viewModel.parkingOptions.value = ParkingOptionsError
                    }

                    is ParkingOptionsState -> {
                        val options1 = ts.parkingOptions
                        // A successful result with no options object sets no state at all.
                        if (options1 != null) {
                            AppLogger.logger.info("Parking options available : $options1")
                            val o = options1.toState()

                            when (o) {
                                is ParkingOptionState.ZoneClosed -> {
                                    viewModel.parkingOptions.value = ParkingOptions(o)

                                }

                                is ParkingOptionState.PrePayParkNowAvailable,
                                is ParkingOptionState.PrePayAvailable -> {
                                    viewModel.parkingOptions.value = ParkingOptions(o)
                                }

                                is ParkingOptionState.ParkNowAvailable -> {
                                    viewModel.parkingOptions.value = ParkNowAvailable
                                }
                            }
                        }
                    }
                }
            }
        }
    }
