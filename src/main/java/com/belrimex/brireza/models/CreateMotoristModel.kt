package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field defaults to null; smsReminderOption is an Int here, not a String.
 */
data class CreateMotoristModel(
    @b_2("Label")
    val label: String? = null,
    @b_2("PhoneNumber")
    val phoneNumber: String? = null,
    @b_2("SmsReminderOption")
    val smsReminderOption: Int? = null
)
