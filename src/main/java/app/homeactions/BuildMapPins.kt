/*
 * Turns fetched free assets and stations into map pins and emits them. Each pin is joined to its
 * transport type and operator. The new pins are then merged into the view model's shared
 * pitstopEvents list. AssetTypeFilter reads that list in preference to its own input, so it sees
 * new pins only after a build has stored them.
 */
package app.homeactions

import androidx.lifecycle.LiveDataScope
import app.di.MapItem
import app.zalrelor.ui2.DrawableBitmaps
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belrimex.brireza.models.FreeAssetsAndStations
import com.belrimex.brireza.models.PricingPlan
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

class BuildMapPins(
  private val input: Triple<FreeAssetsAndStations?, List<AssetTransportType>?, List<AssetOperatorType>?>,
  private val viewModel: MobilityHomeViewModel
) {
  suspend fun build(scope: LiveDataScope<List<MapItem>>) {
    // If any part of the triple is null, the build returns early. Nothing is emitted and the
    // shared list is left unchanged.
    val freeAssetsAndStations = input.first ?: return
    val assetTransports = input.second ?: return
    val operatorTypes = input.third ?: return
    val assets = freeAssetsAndStations.freeAssets
    val stations = freeAssetsAndStations.stations
    val assetPins = mutableListOf<AssetMapPin>()
    for (asset in assets) {
      val marker = MarkerOptions().position(LatLng(asset.latitude, asset.longitude))
      val transport = assetTransports.find { it.assetId == asset.transportIdentifier }
      val operator = operatorTypes.find { it.operatorId == asset.operatorIdentifier }
      // An asset whose transport or operator id has no match is dropped rather than shown without
      // its type data.
      if (transport != null && operator != null) {
        // The plan name is looked up in the operator's pricingPlans map. It falls back to an empty
        // string when the map has no entry for the plan id.
        assetPins.add(
          AssetMapPin(marker,
            asset.assetId,
            asset.assetDrawable?.let { DrawableBitmaps.toBitmap(it) },
            asset.longitude,
            asset.latitude,
            asset.vehicleType,
            PricingPlan(
              operator.pricingPlans.getOrDefault(asset.pricingPlanId, ""),
              asset.pricingPlanId
            ),
            asset.androidRentalUri,
            transport,
            operator))
      }
    }
    val stationPins = mutableListOf<StationMapPin>()
    for (station in stations) {
      val marker = MarkerOptions().position(LatLng(station.latitude, station.longitude))
      val transport = assetTransports.find { it.assetId == station.transportIdentifier }
      val operator = operatorTypes.find { it.operatorId == station.operatorIdentifier }
      // Stations follow the same matching rule. Their bike and space counts become strings and
      // stay null when absent.
      if (transport != null && operator != null) {
        stationPins.add(
          StationMapPin(
            marker,
            station.assetId,
            station.address,
            station.latitude,
            station.longitude,
            station.pricingPlanId,
            transport,
            operator,
            station.electricalBikeIcon?.let { DrawableBitmaps.toBitmap(it) },
            station.mechanicalBikeIcon?.let { DrawableBitmaps.toBitmap(it) },
            station.bikes?.toString(),
            station.spaces?.toString(),
            station.androidRentalUri,
            station.spaceIcon?.let { DrawableBitmaps.toBitmap(it) },
            station.electricalBikes?.toString(),
            station.mechanicalBikes?.toString(),
            PricingPlan(
              operator.pricingPlans.getOrDefault(station.pricingPlanId, ""),
              station.pricingPlanId
            ),
            station.pinIcon?.let { DrawableBitmaps.toBitmap(it) },
          )
        )
      }
    }

    // Asset pins come before station pins. The emitted list holds only this build's pins, not the
    // older ones kept in the view model.
    val combined = assetPins + stationPins
    scope.emit(combined)

    // Append only pins whose id is not already known
    val oldPins = viewModel.pitstopEvents.value?.toMutableList() ?: arrayListOf()
    // Old pins are kept even when they are missing from the new result, so the stored list never
    // shrinks. For example, old ids a and b plus new ids b and c give a, b, c.
    val existingassetsIds = oldPins.map { it.pinId }
    combined.forEach {
      if (!existingassetsIds.contains(it.pinId)) {
        oldPins.add(it)
      }
    }
    viewModel.pitstopEvents.value = oldPins
  }
}
