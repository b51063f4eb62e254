/*
 * Action that carries a phone number as a plain string, with its own toString.
 */
package app.signup.handlers

import com.belrimex.brireza.models.state.Action

data class PhoneNumberAction(
        val phoneNumber:String
): Action() {
    override fun toString(): String = "GetMotorist(phoneNumber=$phoneNumber)"
}
