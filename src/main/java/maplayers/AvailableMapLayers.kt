/*
 * State that carries the list of map layers to show, in order.
 */
package maplayers

import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.state.State

data class AvailableMapLayers(val mapLayer: List<MapLayer>) : State()
