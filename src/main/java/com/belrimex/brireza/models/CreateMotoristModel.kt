/*
 * Holds a motorist's label, phone number and SMS reminder option as a Gson-serialized request
 * body.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class CreateMotoristModel(
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("PhoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("SmsReminderOption")
    val smsReminderOption: Int? = null
)
