package app.work

import app.chips.ChipCheckListener

/**
 * What ParkingWorkerFactory needs to build a FetchMapLayerWorker: [providers].first provides the
 * BrireZaDb (AppComponent hands in the database provider this way).
 */
class FetchMapLayerWorkerFactory(@JvmField val providers: ChipCheckListener)
