/*
 * Action carrying the chosen SMS reminder option as a string.
 */
package app.brireza.settings

import app.parking.callbacks.Action2

data class SetSmsReminderOptionAction(val selectedSmsOption: String) : Action2() {
    override fun toString(): String = "SetSmsReminder(selectedSmsOption=$selectedSmsOption)"
}
