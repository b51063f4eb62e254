/*
 * Narrows each map layer list to enabled layers whose id contains offer_ anywhere, then emits the
 * narrowed list to the LiveData sink.
 */
package app.map2

import androidx.lifecycle.LiveDataScope
import com.belrimex.brireza.models.MapLayer

class OfferLayerFilter(
    private val layerSink: LiveDataScope<List<MapLayer>>,
) {
    suspend fun filter(result: List<MapLayer>) {
        layerSink.emit(
            result.filter {
                it.id.contains(
                    "offer_"
                ) && it.isEnabled
            }
        )
    }
}
