package app.common

/** A failed call as the screens show it, under the name the activities use. */
typealias FetchSystemDataContinuation = app.vehicle.sync.FetchSystemDataContinuation
