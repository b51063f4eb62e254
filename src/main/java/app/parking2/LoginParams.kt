/*
 * Email and password login parameters; toString prints both fields as Params(...).
 */
package app.parking2

import app.zalrelor.ui2.BaseParams

public data class LoginParams(val email: String, val password: String) : BaseParams() {
    override fun toString(): String = "Params(email=$email, password=$password)"
}
