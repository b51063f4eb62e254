/*
 * A GoAction holding an ArrayList of provider ids; equality compares the list contents.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction

data class SetAllSelectedOperators(val providerIds: ArrayList<String>) : GoAction()
