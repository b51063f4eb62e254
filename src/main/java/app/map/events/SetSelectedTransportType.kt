package app.map.events

import A9.GoAction

/**
 * A single transport id is carried as a plain string.
 */
data class SetSelectedTransportType(val transportId: String) : GoAction()
