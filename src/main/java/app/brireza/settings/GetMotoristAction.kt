/*
 * Carries the phone number to look up through AddNumberViewModel.dispatch.
 */
package app.brireza.settings

import app.parking.callbacks.Action2

data class GetMotoristAction(
    val phoneNumber: String
) : Action2() {
    override fun toString(): String = "GetMotorist(phoneNumber=$phoneNumber)"
}
