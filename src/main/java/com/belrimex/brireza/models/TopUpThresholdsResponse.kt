/*
 * Gson maps the TopUpThresholdList JSON array onto a list of TopUpThreshold items.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TopUpThresholdsResponse(

    @SerializedName("TopUpThresholdList")
    var thresholds: ArrayList<TopUpThreshold>

)
