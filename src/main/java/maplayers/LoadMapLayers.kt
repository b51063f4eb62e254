package maplayers

import app.parking.callbacks.Action2

/** Asks MapLayerToggleViewModel for the stored map layers (it answers with AvailableMapLayers). */
object LoadMapLayers : Action2()
