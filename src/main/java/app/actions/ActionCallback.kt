package app.actions

/**
 * A callback that takes the result of a finished task (a location, a custom token ...) and acts on it:
 * the screens' merged callbacks (UiCallback and its kinds) that MultiTaskHandler kinds 14 and 26 call.
 */
typealias ActionCallback = (Any?) -> Any?
