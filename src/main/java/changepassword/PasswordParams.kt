/*
 * Holds both passwords; toString masks them so logged instances hide the values.
 */
package changepassword

import app.parking2.ParamsBase

data class PasswordParams(val oldPassword: String, val newPassword: String) : ParamsBase() {
    override fun toString(): String =
        "Params(oldPassword=****, newPassword=****)"
}
