package app.homeactions

import androidx.lifecycle.LiveDataScope
import app.di.MapItem
import app.map.events.ActiveTrip
import app.map.events.EndTrip
import app.map.events.PitstopErrorDetails
import app.map.events.PitstopLoadingEvent
import app.map.events.PitstopNavigateBackEvent
import app.parking2.FailureResult
import app.parking2.MobilityAssetSuccess
import app.parking2.GuestOrderSuccess
import app.parking2.NoActiveTrip
import app.parking2.SuccessfulTrip
import app.parking2.activeState
import com.belrimex.brireza.models.FreeAssetsAndStations
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

// The steps of MobilityHomeViewModel's live data chain and of its trip and pitstop actions, joined
// to the classes that do the work (FreeAssetFilter, BuildMapPins, AssetTypeFilter, TripStatusUpdater).

/** The free assets and stations around the map centre, once both the centre and the radius are known. */
internal suspend fun LiveDataScope<FreeAssetsAndStations>.loadFreeAssets(
    input: Pair<LatLng?, Int?>,
    viewModel: MobilityHomeViewModel,
) {
    val latLng = input.first ?: return
    val radius = input.second ?: return
    emit(viewModel.fetchFreeAssetsNearby(latLng, radius))
}

/** The free assets narrowed to the ids set by SetFreeAssets (FreeAssetFilter). */
internal suspend fun LiveDataScope<FreeAssetsAndStations>.combineMapItems(
    input: Pair<FreeAssetsAndStations?, List<String>?>,
    viewModel: MobilityHomeViewModel,
) = FreeAssetFilter(input, viewModel).filter(this)

/** The map pins of the assets and stations whose transport type and operator are known (BuildMapPins). */
internal suspend fun LiveDataScope<List<MapItem>>.filterMapItemsByType(
    input: Triple<FreeAssetsAndStations?, List<AssetTransportType>?, List<AssetOperatorType>?>,
    viewModel: MobilityHomeViewModel,
) = BuildMapPins(input, viewModel).build(this)

/** The map pins that pass the selected transport types and operators (AssetTypeFilter). */
internal suspend fun LiveDataScope<List<MapItem>>.filterMapItemsBySelection(
    input: Triple<List<MapItem>?, List<String>?, List<String>?>,
    viewModel: MobilityHomeViewModel,
) {
    val items = input.first ?: return
    AssetTypeFilter(items, input.third ?: emptyList(), input.second ?: emptyList(), viewModel).filter(this)
}

/**
 * Loads the user's active trip: its details go to tripDetails and the trip timer starts; with no
 * active trip tripDetails is cleared. A load already running is left to finish.
 */
internal suspend fun loadActiveTrip(viewModel: MobilityHomeViewModel) {
    when (val result = withContext(Dispatchers.IO) { viewModel.fetchActiveTripUseCase.activeState() }) {
        is SuccessfulTrip -> {
            val details = result.activeTrip?.tripDetails
            viewModel.tripDetails.value = details
            if (details != null) {
                viewModel.startTripTimer(details.startTime)
                // The map shows the running trip (UiEventHandler 28).
                viewModel.tripEvents.value = ActiveTrip(details)
            }
        }
        NoActiveTrip -> {
            // The trip the map shows has ended meanwhile (locked, photo sent): the map lets it go.
            if (viewModel.tripEvents.value is ActiveTrip) viewModel.onAction(EndTrip)
            viewModel.tripDetails.value = null
        }
        else -> Unit
    }
}

/** The Bleeper bike's trip is the user's active trip: it is loaded again. */
internal suspend fun loadBleeperStatus(viewModel: MobilityHomeViewModel) = loadActiveTrip(viewModel)

/** Loads the active Bleeper trip again after tripDetails was cleared. */
internal suspend fun reloadBleeperTrip(viewModel: MobilityHomeViewModel) = loadActiveTrip(viewModel)

/** Starts a pitstop for the active trip's bike (TripStatusUpdater posts the outcome). */
internal suspend fun initiatePitstop(viewModel: MobilityHomeViewModel) = TripStatusUpdater(viewModel).update()

/**
 * Ends the pitstop and resumes the trip: the loading event ends, then the pitstop screen closes
 * and the trip timer runs again, or the error is shown.
 */
internal suspend fun endPitstopAndResumeTrip(viewModel: MobilityHomeViewModel) {
    val result = withContext(Dispatchers.IO) { viewModel.endPitstopAndResumeTripUseCase.orderTag() }
    viewModel.pitstopScreenState.value = PitstopLoadingEvent(false)
    when (result) {
        GuestOrderSuccess -> {
            viewModel.pitstopScreenState.value = PitstopNavigateBackEvent(true)
            val startTime = viewModel.tripDetails.value?.startTime
            if (startTime != null) {
                viewModel.startTripTimer(startTime)
            }
        }
        is FailureResult -> viewModel.pitstopScreenState.value = PitstopErrorDetails(result.error)
        else -> viewModel.pitstopScreenState.value = PitstopErrorDetails(null)
    }
}

/**
 * Loads the transport types and operators of the saved mobility info (AssetLoader), from which the
 * map pins and the filter chips are built; without saved info they stay unset.
 */
fun MobilityHomeViewModel.loadAssetTypes() {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { fetchAssetInfoUseCase.loadAssets() }
        // Set only when changed: each new value re-emits the map's filter items, whose handler
        // (GoResultHandler 3) saves the selected type, and a reload landing after a travel-hub
        // tile saved its own type, before the new map reads it, would put the old one back.
        if (result is MobilityAssetSuccess && transportTypes.value != result.mobilityAsset.assetTransportTypes) {
            transportTypes.value = result.mobilityAsset.assetTransportTypes
            operatorTypes.value = result.mobilityAsset.assetOperatorTypes
        }
    }
}
