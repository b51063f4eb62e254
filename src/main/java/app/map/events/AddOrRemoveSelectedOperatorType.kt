/*
 * A GoAction data class carrying a single provider id string.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction

data class AddOrRemoveSelectedOperatorType(val providerId: String) : GoAction()
