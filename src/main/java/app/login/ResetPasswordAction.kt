/*
 * Carries the email for a reset-password request to dispatch.
 */
package app.login

import app.parking.callbacks.Action2

data class ResetPasswordAction(val email: String) : Action2() {
    override fun toString() = "ResetPassword(email=$email)"
}
