/*
 * Handles callback results for the map screen by kind. Kind 0 turns a visible region into a search
 * centre and radius, kind 1 zooms to a last-known location, and kind 2 opens the detail dialog for
 * a tapped pin. Kind 3 updates the footer and the saved transport filter, and any other kind
 * rebuilds the operator chip row. Each branch casts its untyped input, so every kind must get the
 * matching value type.
 */
package app.homeactions

import android.location.Location
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.chip.Chip
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import com.belrimex.brireza.ui.home.LabelMapper
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType
import app.map.events.TransportTypeItem
import app.map.events.ActiveTripState
import app.map.events.SaveSearchRadius
import app.mobility.detail.MobilityAssetDetailFragment
import brireza.ui.stationdetail.StationDetailDialogFragment
import app.animation.CameraCallback
import com.google.android.gms.maps.model.Marker as MapMarker
import app.parking.UserPrefs
import app.parking.callbacks.DispatchingClickListener
import androidx.core.content.ContextCompat as DrawableLoader
import app.vehicle.sync.CameraHelper
import java.util.Collections

class GoResultHandler(
    val fragment: GoFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
            val region = input as VisibleRegion
            val bounds = region.latLngBounds
            // Only the north edge latitude is used here. Paired with the centre longitude, it
            // gives the top-centre point of the view.
            val topRightCorner = bounds.northeast.latitude

            val center = LatLng(bounds.center.latitude, bounds.center.longitude)
            val x = Location("center").apply {
                latitude = center.latitude
                longitude = center.longitude
            }
            val y = Location("topCenter").apply {
                latitude = topRightCorner
                longitude = center.longitude
            }
            // The radius is the distance from the centre to the top edge, half the visible height.
            // For example, latitudes 53.30 to 53.40 give a centre at 53.35 and a radius of about
            // 5.6 km.
            val radius = x.distanceTo(y).toDouble()
            fragment.goViewModel.onEvent(
                SaveSearchRadius(
                    LatLng(center.latitude, center.longitude),
                    radius,
                ),
            )
            fragment.updateSelectedPinCard(region)
        }
            1 -> {
            // Nothing happens when there is no last-known location, or when the map controller is
            // not yet set.
            val location = input as Location?
            if (location != null) {
                val mapController = fragment.mapController
                if (mapController != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    val cameraUpdate = CameraHelper.zoomTo(latLng, 15.0F)
                    val callback = CameraCallback(4, mapController, latLng)
                    mapController.googleMap.animateCamera(cameraUpdate, callback)
                }
            }
        }
            2 -> {
            val marker = input as MapMarker
            val pin = marker.getTag() as? AssetMapPin
            if (pin != null) {
                val manager = fragment.parentFragmentManager
                // The tag lookup keeps repeated taps from stacking a second asset dialog while one
                // is already shown.
                if (manager.findFragmentByTag("I8.d") == null) {
                    MobilityAssetDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_asset_id", pin)
                        }
                    }.show(manager, "I8.d")
                }
            }

            val station = marker.getTag() as? StationMapPin
            if (station != null) {
                val manager = fragment.parentFragmentManager
                if (manager.findFragmentByTag("N8.c") == null) {
                    StationDetailDialogFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_station_id", station)
                        }
                    }.show(manager, "N8.c")
                }
            }
        }
            3 -> {
            val items = input as List<TransportTypeItem>
            val filterHasBeenSelected = items.any { it.selected }
            // The footer shows only while some transport filter is selected and no trip is active.
            fragment.binding!!.footerLayout.visibility =
                if (filterHasBeenSelected && fragment.activeTrip == null) View.VISIBLE else View.GONE
            val filterType = items.firstOrNull { it.selected }
            // Only the first selected item is saved, and its value must be an AssetTransportType.
            // With nothing selected, an empty string is stored.
            UserPrefs.goLastFilterType =
                if (filterType == null) "" else (filterType.value as AssetTransportType).assetId
        }
            else -> {
            val items = input as List<TransportTypeItem>
            val binding = fragment.binding
            binding!!
            // The row is rebuilt from scratch each time, so old chips and their listeners are
            // dropped first.
            binding.chipGroup.removeAllViews()

            // The leading chip is selected exactly when no item is. Clicking it sends
            // SelectAllProviders through GoClickHandler kind 4.
            val noneChip = fragment.layoutInflater.inflate(2131493164, null, false) as Chip
            noneChip.text = fragment.navigator as String
            noneChip.isSelected = !items.any { it.selected }
            noneChip.id = View.generateViewId()
            noneChip.setOnClickListener(GoClickHandler(fragment, kind = 4))
            binding.chipGroup.addView(noneChip)

            // Operators flagged with isDublinBikes are moved to the front of the list
            items.withIndex().forEach { (i, item) ->
                val asset = item.value as AssetOperatorType
                // Each flagged entry is swapped with whatever sits at index 0. For example, [A, B
                // flagged, C] becomes [B, A, C].
                if (asset.isDublinBikes) Collections.swap(items, 0, i)
            }
            items.forEach {
                val operator = it.value as AssetOperatorType
                val chip = fragment.layoutInflater.inflate(2131493164, null, false) as Chip
                chip.text = operator.operatorId
                chip.isSelected = it.selected
                chip.id = View.generateViewId()
                chip.setOnClickListener(
                    DispatchingClickListener(
                        11,
                        fragment,
                        it,
                    ),
                )
                if (operator.isDublinBikes) {
                    chip.chipIcon = DrawableLoader.getDrawable(chip.context, 2131166032)
                }
                binding.chipGroup.addView(chip)
            }
            // The view model is told whether a trip is active each time the chips are rebuilt.
            fragment.goViewModel.onEvent(ActiveTripState(fragment.activeTrip != null))
            // Each selected item is mapped by LabelMapper(3) and joined with the default comma
            // separator.
            val summary = items.filter { it.selected }.joinToString(transform = LabelMapper(3))
            val prefs = UserPrefs.getPreferences()
            // When preferences are unavailable, the summary is not saved. Otherwise apply writes
            // it without blocking.
            prefs?.let { pref ->
                val editor = pref.edit()
                editor.putString("goLastFilterProvidersSelection", summary)
                editor.apply()
            }
        }
        }
        return Unit
    }
}
