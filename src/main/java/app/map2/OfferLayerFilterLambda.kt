package app.map2

import androidx.lifecycle.LiveDataScope
import mapitems.MapPinItem
import com.belrimex.brireza.models.MapLayer

/**
 * Emits only the map pins whose layer is one of the given map layers.
 * Nothing is emitted while either side of the pair is missing.
 */
internal suspend fun LiveDataScope<List<MapPinItem>>.offerLayerFilter(pairs: Pair<*, *>) {
    // A missing side returns without emitting, so observers keep the last filtered list instead of
    // getting an empty one.
    val offers = (pairs.first ?: return) as List<MapPinItem>
    val layers = (pairs.second ?: return) as List<MapLayer>
    val result = offers.filter { pin ->
        layers.map { it.associatedId }.contains(pin.layer.associatedId)
    }
    emit(result)
}
