package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * isSelected alone has no SerializedName key, and amount defaults to 10.
 */
@Parcelize
data class TopUpThreshold(
    @SerializedName("TopUpThresholdId")
    var topUpThresholdId: Int = 0,

    @SerializedName("Amount")
    var amount: Int = 10,

    @SerializedName("Description")
    var description: String? = null,

    var isSelected: Boolean = false
) : Parcelable
