/*
 * Holds one SMS reminder choice, parsed from JSON by Gson and passed between Android components as
 * a Parcelable.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsReminderOption(
    @SerializedName("SmsReminderOptionId")
    var smsReminderOptionId:Int = 1,
    @SerializedName("Description")
    var description:String = "",
    var isSelected:Boolean = false
):Parcelable
