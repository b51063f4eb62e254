/*
 * Wraps the Gson-parsed list of SMS reminder options found under the SmsReminderOptionList key.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SmsRemindersResponse(
    @SerializedName("SmsReminderOptionList")
    var options:ArrayList<SmsReminderOption>
)
