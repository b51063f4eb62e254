/*
 * A PitstopEvent2 holding an asset id and whether a pitstop is active.
 */
package app.map.events

data class PitstopInitiated(val assetId: String, val pitstopActive: Boolean) : PitstopEvent2()
