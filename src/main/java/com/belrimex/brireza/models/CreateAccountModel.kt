package com.belrimex.brireza.models

import J7.b_2

/**
 * Only gpgAccountId and channel are non-nullable, so every caller must supply them. County alone
 * defaults to null; every other field must be passed explicitly, even when null.
 */
data class CreateAccountModel(
    @b_2("Email")
    val email: String?,
    @b_2("Password")
    val password: String?,
    @b_2("FirstName")
    val firstName: String?,
    @b_2("LastName")
    val lastName: String?,
    @b_2("County")
    val county: String? = null,
    @b_2("SecurityQuestionId")
    val securityQuestionId: Int?,
    @b_2("GpgAccountId")
    val gpgAccountId: Int,
    @b_2("SecurityAnswer")
    val securityAnswer: String?,
    @b_2("TopUpAmount")
    val topUpAmount: Int?,
    @b_2("TopUpThreshold")
    val topUpThreshold: Int?,
    @b_2("PhoneNumber")
    val phoneNumber: String?,
    @b_2("VehicleNumberPlate")
    val vehicleNumberPlate: String?,
    @b_2("VehicleLabel")
    val vehicleLabel: String?,
    @b_2("VehicleValidationStatus")
    val vehicleValidationStatus: String?,
    @b_2("SmsReminderOption")
    val smsReminderOption: String?,
    @b_2("Channel")
    val channel: String,
    @b_2("OptInMarketing")
    val optInMarketing: Boolean?,
)
