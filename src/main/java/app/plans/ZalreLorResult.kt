package app.plans

/**
 * How a tag order ended: TagOrderSuccess, OrderTagError with the server's message, or OrderNone
 * when the request itself failed.
 */
abstract class ZalreLorResult
