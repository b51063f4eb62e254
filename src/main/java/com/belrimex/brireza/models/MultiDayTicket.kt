package com.belrimex.brireza.models

import J7.b_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so both fields go into the parcel.
 */
@Parcelize
data class MultiDayTicket(
    @b_2("Name")
    var name: String? = null,
    @b_2("MaxAdvDays")
    var maxAdvDays: Int = 0
) : Parcelable
