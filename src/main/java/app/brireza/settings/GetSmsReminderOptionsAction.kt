package app.brireza.settings

import app.parking.callbacks.Action2

/**
 * Loads the SMS reminder options; AddNumberViewModel and RemindersViewModel answer it with the
 * options or their failure.
 */
object GetSmsReminderOptionsAction : Action2() {
    override fun toString(): String = "GetSmsReminderOptions"
}
