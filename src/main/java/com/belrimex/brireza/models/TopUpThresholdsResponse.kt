package com.belrimex.brireza.models

import J7.b_2

import java.util.ArrayList

/**
 * thresholds is required and mutable, with no default empty list.
 */
data class TopUpThresholdsResponse(

    @b_2("TopUpThresholdList")
    var thresholds: ArrayList<TopUpThreshold>

)
