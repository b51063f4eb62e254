package com.belrimex.brireza.models

import J7.b_2

/**
 * Holds full Zone entries, unlike ZoneList, which parcels ConciseZone.
 */
data class ZoneListResponse(
    @field:b_2("ZoneList")
    var zoneList: ArrayList<Zone>
)
