/*
 * Carries one email address as an EmailParamsBase, printed as Params.
 */
package app.parking2

import app.zalrelor.ui2.EmailParamsBase

data class EmailParams(val email: String) : EmailParamsBase() {
    override fun toString(): String = "Params(email=$email)"
}
