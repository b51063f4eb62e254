/*
 * Action that makes the view model store this layer's isEnabled flag.
 */
package maplayers

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.MapLayer

data class UpdateMapLayer(val mapLayer: MapLayer) : Action2()
