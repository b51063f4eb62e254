/*
 * Carries login input to LoginViewModel.dispatch, and its toString masks the password.
 */
package app.login

import app.parking.callbacks.Action2

data class LoginAction(
    val email: String,
    val password: String,
    val rememberMe: Boolean
) : Action2() {

    override fun toString() = "Login(email=$email, password=****, rememberMe=$rememberMe)"
}
