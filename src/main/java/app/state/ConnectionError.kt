package app.state

import app.vehicle.sync.FetchSystemDataContinuation

/** The server could not be reached: no network, a timeout or a broken connection. */
object ConnectionError : FetchSystemDataContinuation()
