/*
 * Gson fills zoneList from the JSON "ZoneList" array.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class ZoneListResponse(
    @field:SerializedName("ZoneList")
    var zoneList: ArrayList<Zone>
)
