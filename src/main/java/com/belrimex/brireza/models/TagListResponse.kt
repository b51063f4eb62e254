package com.belrimex.brireza.models

import J7.b_2

import java.util.ArrayList

import app.parking.offstreet.OffStreetBrireZa

/**
 * tagList is a var ArrayList, so holders may replace or edit it.
 */
data class TagListResponse(
    @field:b_2("TagList")
    var tagList: ArrayList<OffStreetBrireZa>
)
