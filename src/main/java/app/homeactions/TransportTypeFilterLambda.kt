/*
 * Pairs each transport type with whether its assetId is selected, then emits the list. Nothing is
 * emitted while either input is still null.
 */
package app.homeactions

import androidx.lifecycle.LiveDataScope
import app.map.events.TransportTypeItem
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

internal suspend fun LiveDataScope<List<TransportTypeItem>>.filterTransportTypes(
    pair: Pair<List<AssetTransportType>?, List<String>?>,
    viewModel: MobilityHomeViewModel,
) {
    val assets = pair.first ?: return
    val selectedIds = pair.second ?: return
    val resultItems = assets.map { assetTransportType ->
        TransportTypeItem(assetTransportType, selectedIds.contains(assetTransportType.assetId))
    }
    emit(resultItems)
}
