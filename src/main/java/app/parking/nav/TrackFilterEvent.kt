package app.parking.nav

import events.UiEvent

/**
 * UI event carrying only the filter name; equality compares that name.
 */
data class TrackFilterEvent(val filterName: String) : UiEvent()
