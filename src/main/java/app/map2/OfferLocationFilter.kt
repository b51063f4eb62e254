/*
 * Emits to the sink only the offers linked to at least one of the given layers; if either the
 * offer list or the layer list is null, it returns without emitting.
 */
package app.map2

import androidx.lifecycle.LiveDataScope
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations

class OfferLocationFilter(
    private val pairInput: Pair<List<OfferWithLocations>?, List<MapLayer>?>
) {
    suspend operator fun invoke(
        sink: LiveDataScope<List<OfferWithLocations>>
    ) {
        val offers = pairInput
            .first
            ?: return
        val layers = pairInput
            .second
            ?: return
        val result = offers.filter { offerWithLocations ->

            val mapLayers = layers
                .map { it.id }

            if (
                mapLayers.isEmpty()
            ) {
                // With no layers, every offer is dropped, so an empty list is emitted.
                return@filter false
            }

            // Matching is by substring: a layer id offer_food keeps an offer whose
            // associatedMapLayer is food.
            mapLayers.any { layer ->

                layer.contains(
                    offerWithLocations
                        .offer
                        .associatedMapLayer
                )
            }
        }

        sink.emit(
            result
        )

    }
}
