package app.map.events

import A9.GoAction

/**
 * Each event carries a single provider id, not a list.
 */
data class AddOrRemoveSelectedOperatorType(val providerId: String) : GoAction()
