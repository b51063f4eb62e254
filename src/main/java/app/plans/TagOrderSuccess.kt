package app.plans

/**
 * The tag order was placed; the tags were refreshed before this is published.
 */
object TagOrderSuccess : ZalreLorResult()
