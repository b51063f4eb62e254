package app.work

import app.workinput.WorkerInputFactory

/**
 * What ParkingWorkerFactory needs to build a FetchOffersWorker: [providers] holds the providers of
 * the API (first), the BrireZaDb (second) and the OfferRepository (third).
 */
class FetchOffersWorkerFactory(@JvmField val providers: WorkerInputFactory)
