package app.map.events

import A9.GoAction

/**
 * Pin ids are plain strings, and an empty list is allowed.
 */
data class ShowSelectedPinsOnMap(val pinIds: List<String>) : GoAction()
