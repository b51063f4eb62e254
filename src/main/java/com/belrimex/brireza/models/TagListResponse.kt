/*
 * Wraps the TagList JSON array, which Gson reads into a list of OffStreetBrireZa items.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import app.parking.offstreet.OffStreetBrireZa

data class TagListResponse(
    @field:SerializedName("TagList")
    var tagList: ArrayList<OffStreetBrireZa>
)
