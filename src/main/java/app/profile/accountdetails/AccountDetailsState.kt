package app.profile.accountdetails

import app.parking.callbacks.Action2

/**
 * What AccountDetailsViewModel posts on its events stream: the result of a name update
 * (UserUpdated, UpdateUserErrorState, ApiErrorState) or of a deletion request (the states in
 * account/DeleteAccountState.kt).
 */
abstract class AccountDetailsState

/**
 * The new names were saved.
 */
object UserUpdated : AccountDetailsState() {
    override fun toString(): String = "UserUpdated"
}

/**
 * Asks the view model to delete the account; sent from the confirmation dialog.
 */
object DeleteAccountAction : Action2() {
    override fun toString(): String = "DeleteAccount"
}
