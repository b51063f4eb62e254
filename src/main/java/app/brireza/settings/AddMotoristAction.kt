/*
 * Carries the motorist name, optional number and SMS reminder option id into
 * AddNumberViewModel.dispatch.
 */
package app.brireza.settings

import app.parking.callbacks.Action2

data class AddMotoristAction(
    val name: String,
    val number: String?,
    val smsReminderOptionId: Int
) : Action2() {
    override fun toString(): String =
        "AddMotorist(name=$name, number=$number, smsReminderOptionId=$smsReminderOptionId)"
}
