/*
 * Action carrying the old and new passwords, with toString masking both values.
 */
package changepassword

import com.belrimex.brireza.models.state.Action

data class UpdatePasswordAction(val oldPassword: String, val newPassword: String) : Action() {
    override fun toString(): String =
        "UpdatePassword(oldPassword=****, newPassword=****)"
}
