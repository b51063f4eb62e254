/*
 * Holds the request body for creating an account, with login, personal, security-question, top-up,
 * vehicle and marketing details; Gson writes each field under the JSON key in its @SerializedName
 * rather than the property name.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Only gpgAccountId and channel are non-nullable, so each instance must carry them; county alone
 * has a default and may be omitted by callers.
 */
data class CreateAccountModel(
    @SerializedName("Email")
    val email: String?,
    @SerializedName("Password")
    val password: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("County")
    val county: String? = null,
    @SerializedName("SecurityQuestionId")
    val securityQuestionId: Int?,
    @SerializedName("GpgAccountId")
    val gpgAccountId: Int,
    @SerializedName("SecurityAnswer")
    val securityAnswer: String?,
    @SerializedName("TopUpAmount")
    val topUpAmount: Int?,
    @SerializedName("TopUpThreshold")
    val topUpThreshold: Int?,
    @SerializedName("PhoneNumber")
    val phoneNumber: String?,
    @SerializedName("VehicleNumberPlate")
    val vehicleNumberPlate: String?,
    @SerializedName("VehicleLabel")
    val vehicleLabel: String?,
    @SerializedName("VehicleValidationStatus")
    val vehicleValidationStatus: String?,
    @SerializedName("SmsReminderOption")
    val smsReminderOption: String?,
    @SerializedName("Channel")
    val channel: String,
    @SerializedName("OptInMarketing")
    val optInMarketing: Boolean?,
)
