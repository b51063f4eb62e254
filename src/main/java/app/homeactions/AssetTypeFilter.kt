/*
 * Narrows the map pins to the selected operators and transport types and emits the result into the
 * LiveData scope.
 */
package app.homeactions

import androidx.lifecycle.LiveDataScope
import app.di.MapItem

class AssetTypeFilter(
  private val input: List<MapItem>,
  private val operatorFilters: List<String?>,
  private val transportFilters: List<String?>,
  private val viewModel: MobilityHomeViewModel
) {
  suspend fun filter(scope: LiveDataScope<List<MapItem>>) {
    // Uses the view model's accumulated pins when they exist and the constructor list otherwise.
    // An empty filter list lets every item through.
    val filteredAssets: List<MapItem> = viewModel.pitstopEvents.value ?: input
    val filteredTransport = filteredAssets.filter {
      if (operatorFilters.isEmpty()) {
        true
      } else {
        return@filter operatorFilters.contains(it.operatorType.operatorId)
      }
    }.filter {
      if (transportFilters.isEmpty()) {
        true
      } else {
        return@filter transportFilters.contains(it.transportType.assetId)
      }
    }
    scope.emit(filteredTransport)
  }
}
