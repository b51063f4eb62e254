/*
 * Builds the operator filter list once operators, selected operator ids and selected transport ids
 * are all set. It refreshes the vendor filter, keeps operators whose vehicleGroup contains every
 * selected transport id, and marks the selected ones.
 */
package app.homeactions

import androidx.lifecycle.LiveDataScope
import app.map.events.TransportTypeItem
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType

internal suspend fun LiveDataScope<List<TransportTypeItem>>.filterOperatorAssets(
    triple: Triple<List<AssetOperatorType>?, List<String>?, List<String>?>,
    viewModel: MobilityHomeViewModel,
) {
    val assets = triple.first ?: return
    val selectedIds = triple.second ?: return
    val groupFilters = triple.third ?: return
    viewModel.updateVendorFilter(selectedIds)
    // An empty transport selection keeps every operator.
    val filteredAssets = assets.filter {
        it.vehicleGroup.containsAll(groupFilters)
    }
    val resultItems = filteredAssets.map { asset ->
        TransportTypeItem(
            value = asset,
            selected = selectedIds.contains(asset.operatorId)
        )
    }
    emit(resultItems)
}
