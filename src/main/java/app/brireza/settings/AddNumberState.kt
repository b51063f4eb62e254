package app.brireza.settings

/**
 * States AddNumberViewModel posts to AddNumberActivity while a phone number is looked up and
 * added as a motorist.
 */
sealed class AddNumberState

/**
 * A step failed: the look-up (GetMotoristFailed, whose 404 means the number is not registered
 * yet), the options (GetSmsReminderOptionsFailed), the add (AddMotoristFailed) or the call itself
 * (ApiCallingError2).
 */
sealed class AddNumberFailure : AddNumberState()

/**
 * A step succeeded.
 */
sealed class AddNumberSuccess : AddNumberState()

/**
 * The look-up found a motorist with this number, so it is already registered and cannot be
 * added again.
 */
object GetMotoristSucceeded : AddNumberSuccess() {
    override fun toString(): String = "GetMotorist"
}

/**
 * The motorist was created; the screen closes.
 */
object AddMotoristSucceeded : AddNumberSuccess() {
    override fun toString(): String = "AddMotorist"
}
