package app.map.events

import A9.GoAction

/**
 * The full list of provider ids is carried in one event.
 */
data class SetAllSelectedOperators(val providerIds: ArrayList<String>) : GoAction()
