package app.plans

/**
 * The tag was opted out (deleted on the server).
 */
object NorsavexOptOutSuccess : ZalreLorEffect()
