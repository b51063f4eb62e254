/*
 * Carries a multi-day ticket type that Gson reads from the JSON keys Name and MaxAdvDays.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * It is Parcelable so it can be passed between Android components.
 */
@Parcelize
data class MultiDayTicket(
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("MaxAdvDays")
    var maxAdvDays: Int = 0
) : Parcelable
