/*
 * Restricts the free assets to a chosen list of asset ids and emits the result.
 */
package app.homeactions

import androidx.lifecycle.LiveDataScope
import com.belrimex.brireza.models.FreeAssetsAndStations

class FreeAssetFilter(
  private val input: Pair<FreeAssetsAndStations?, List<String>?>,
  private val viewModel: MobilityHomeViewModel
) {
  suspend fun filter(scope: LiveDataScope<FreeAssetsAndStations>) {
    // A null in either part of the pair returns without emitting.
    val availableAssets = input.first ?: return
    val filteredIds: List<String?> = input.second ?: return

    // An empty id list passes everything through, stations included. A non-empty list keeps only
    // matching assets and drops every station.
    val filteredAssets = if (filteredIds.isEmpty()) {
      availableAssets
    } else {
      val assetsId = availableAssets.freeAssets.filter {
        filteredIds.contains(it.assetId)
      }
      FreeAssetsAndStations(assetsId, emptyList())
    }
    scope.emit(filteredAssets)
  }
}
