package app.vehicle.sync

/**
 * A failed call as the screens show it: either the server could not be reached
 * (app.state.ConnectionError) or it failed with a message to show (app.state.MessageError).
 */
abstract class FetchSystemDataContinuation
