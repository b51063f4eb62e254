package app.plans

/**
 * The request failed without a message from the server: the screens show the connection error.
 */
object ShowNoneAction : ErrorState()
