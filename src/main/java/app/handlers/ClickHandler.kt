package app.handlers

/**
 * A screen action run by a click, with nothing passed in (UiCallback kind 1 runs [handle]).
 */
fun interface ClickHandler {
    fun handle()
}
