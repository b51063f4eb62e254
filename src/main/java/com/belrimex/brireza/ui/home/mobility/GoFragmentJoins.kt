package com.belrimex.brireza.ui.home.mobility

import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.location.LocationHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.homeactions.MobilityHomeViewModel
import app.map.MapController
import app.parking2.GeofencingSuccess
import app.ui.binding.ProfileBinding
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

// The names GoFragment reads, joined to the members that hold them: the views of fragment_go in
// ProfileBinding (by their place in its constructor), the streams of MobilityHomeViewModel and
// the callbacks of MapController.

/** container_pin_card. */
val ProfileBinding.pinCard: ConstraintLayout get() = cardLayout

/** container_search, the filter chips and map buttons. */
val ProfileBinding.searchLayout: ConstraintLayout get() = detailLayout

/** btn_action, the main (unlock) button. */
val ProfileBinding.actionButton: MaterialButton get() = saveButton

/** btn_location. */
val ProfileBinding.locationButton: AppCompatImageButton get() = closeButton

/** btn_options. */
val ProfileBinding.optionsButton: MaterialButton get() = shareButton

/** btn_bike. */
val ProfileBinding.bikeButton: MaterialButton get() = deleteButton

/** btn_list. */
val ProfileBinding.listButton: MaterialButton get() = resetButton

/** chip_filter. */
val ProfileBinding.filterChip: Chip get() = defaultChip

/** group_info. */
val ProfileBinding.infoGroup: Group get() = contentGroup

/** image_pin_close. */
val ProfileBinding.pinCloseButton: AppCompatImageView get() = photoImage

/** trip_layout, the running trip's panel. */
val ProfileBinding.tripLayout: ConstraintLayout get() = overlayLayout

/** text_pricing. */
val ProfileBinding.pricingText: TextView get() = zipText

/** Whether the bike (Bleeper) filter is the selected one. */
fun MobilityHomeViewModel.isBikeFilterSelected(): Boolean = isBleeperFilterSelected()

/** Pitstop progress and errors (PitstopInitiated, PitstopErrorEvent): UiEventHandler 23. */
val MobilityHomeViewModel.effects: LiveData<Any> get() = pitstopScreenState

/** Trip and bike state of the map (BleeperResult, trip end): UiEventHandler 28. */
val MobilityHomeViewModel.tripState: LiveData<Any> get() = tripEvents

/** Milliseconds the active trip has run: UiEventHandler's time stamp. */
val MobilityHomeViewModel.tripTimer: LiveData<Long> get() = tripDuration

/** The selected map item, or null when the selection is cleared: UiEventHandler 25. */
val MobilityHomeViewModel.vehicleInfo get() = selectedAssetLive

/** Transport type chips: GoResultHandler 3. */
val MobilityHomeViewModel.loadingState get() = transportTypeItems

/** Operator chips: GoResultHandler 4. */
val MobilityHomeViewModel.messageEvents get() = operatorTypeItems

/** Every map item of the known types, stored per operator: UiEventHandler 26. */
val MobilityHomeViewModel.pins get() = typedMapItems

/** The map items the filters let through: UiEventHandler 27 and the pin card. */
val MobilityHomeViewModel.mapPins get() = visibleMapItems

/**
 * The zones where a ride may end, one outer ring of [longitude, latitude] points per polygon
 * (UiEventHandler 24 cuts them out of the shaded overlay). Loaded once per observer; a failed
 * load gives no value, so no overlay is drawn.
 */
val MobilityHomeViewModel.acceptedRideZones: LiveData<List<List<List<Double>>>>
    get() = liveData {
        val result = fetchGeoFencingZonesUseCase()
        if (result is GeofencingSuccess) {
            emit(result.geofencing.geofencingZones.flatMap { zone ->
                zone.geofencingFeature.features.flatMap { feature ->
                    feature.geometry.coordinates.mapNotNull { polygon -> polygon.firstOrNull() }
                }
            })
        }
    }

/** The handler of the visible map region while map taps are enabled. */
var MapController.onMapTap: (Any?) -> Any?
    get() = onVisibleRegionChanged
    set(value) {
        onVisibleRegionChanged = value
    }

/** Whether the bike filter is on for the map's pins. */
var MapController.bikeFilterEnabled: Boolean
    get() = bleeperEnabled
    set(value) {
        bleeperEnabled = value
    }

/** Shows or hides the shaded overlay outside the ride zones. */
fun Polygon.setActive(active: Boolean) {
    isVisible = active
}

/** Whether the device's location (any provider) is switched on. */
fun LocationHelper.Companion.isEnabled(manager: LocationManager): Boolean =
    LocationManagerCompat.isLocationEnabled(manager)
