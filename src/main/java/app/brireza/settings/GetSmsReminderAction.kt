package app.brireza.settings

import app.parking.callbacks.Action2

/**
 * toString prints the GetSmsReminder prefix, shared with the failure and success states.
 */
data class GetSmsReminderAction(val options: ArrayList<String>) : Action2() {
    override fun toString(): String = "GetSmsReminder(options=$options)"
}
