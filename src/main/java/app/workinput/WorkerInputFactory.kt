package app.workinput

/**
 * The inputs of FetchOffersWorker as AppComponent wires them: the providers of the API ([first]),
 * the BrireZaDb ([second]) and the OfferRepository ([third]); [kind] is the binding index
 * AppComponent passes with them.
 */
class WorkerInputFactory(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int
)
