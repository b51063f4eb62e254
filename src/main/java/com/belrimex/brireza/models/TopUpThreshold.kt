package com.belrimex.brireza.models

import J7.b_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * isSelected alone has no b_2 key, and amount defaults to 10.
 */
@Parcelize
data class TopUpThreshold(
    @b_2("TopUpThresholdId")
    var topUpThresholdId: Int = 0,

    @b_2("Amount")
    var amount: Int = 10,

    @b_2("Description")
    var description: String? = null,

    var isSelected: Boolean = false
) : Parcelable
