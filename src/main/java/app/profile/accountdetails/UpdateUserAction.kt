/*
 * Action asking the view model to update a user's first and last name.
 */
package app.profile.accountdetails

import app.parking.callbacks.Action2

data class UpdateUserAction(
    val userId: Int,
    val firstName: String,
    val lastName: String,
) : Action2() {
    override fun toString() =
        "UpdateUser(userId=$userId, firstName=$firstName, lastName=$lastName)"
}
