package app.brireza.settings

/**
 * States RemindersViewModel posts to RemindersActivity: a failure (ApiCallingError, the
 * GetSmsReminder..., GetSmsReminderOption... and SetSmsReminder... failures) or a success
 * (the options, the stored reminder, or the saved choice).
 */
sealed class RemindersState

/**
 * A reminder call failed; the screen shows the error and stops the progress.
 */
sealed class ReminderFailure : RemindersState()

/**
 * A reminder call succeeded.
 */
sealed class ReminderSuccess : RemindersState()

/**
 * The chosen reminder option was saved on the server; the screen closes.
 */
object SetSmsReminderSucceeded : ReminderSuccess() {
    override fun toString(): String = "SetSmsReminder"
}
