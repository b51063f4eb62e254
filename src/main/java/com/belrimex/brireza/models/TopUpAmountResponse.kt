/*
 * Gson maps the TopUpAmountList JSON array onto a list of TopUpAmount entries.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TopUpAmountResponse(

    @SerializedName("TopUpAmountList")
    var topAmounts: ArrayList<TopUpAmount>

)
