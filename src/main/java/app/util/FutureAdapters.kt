package app.util

/** Makes a future that a resolver fills: CallbackToFutureAdapter (getFuture). */
typealias FutureAdapters = androidx.concurrent.futures.CallbackToFutureAdapter
