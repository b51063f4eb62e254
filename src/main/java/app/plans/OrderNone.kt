package app.plans

/**
 * The tag order request failed without an answer from the server.
 */
object OrderNone : ZalreLorResult()
