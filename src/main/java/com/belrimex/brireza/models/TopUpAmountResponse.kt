package com.belrimex.brireza.models

import J7.b_2

import java.util.ArrayList

/**
 * topAmounts has no default, so every instance must be given a list.
 */
data class TopUpAmountResponse(

    @b_2("TopUpAmountList")
    var topAmounts: ArrayList<TopUpAmount>

)
