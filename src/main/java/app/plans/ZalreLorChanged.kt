package app.plans

/**
 * The tag's vehicle was changed on the server; the tags were loaded again before this is
 * published.
 */
object ZalreLorChanged : ZalreLorEffect()
