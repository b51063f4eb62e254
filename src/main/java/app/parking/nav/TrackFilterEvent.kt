/*
 * An Action2 subtype whose only payload is a filter name string.
 */
package app.parking.nav

import app.parking.callbacks.Action2

data class TrackFilterEvent(val filterName: String) : Action2()
