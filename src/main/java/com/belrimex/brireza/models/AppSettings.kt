/*
 * Holds the minimum amount payable by card, read from MinPayableAmountWithCard. The field stays
 * mutable after parsing.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class AppSettings(
    @SerializedName("MinPayableAmountWithCard")
    var minPayableAmountWithCard: Double
)
