/*
 * Gson model for a parking authority that holds its links, zones and barrier car parks, and can be
 * reduced to a LocationItem.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ParkingAuthority {

    @field:SerializedName("ParkingAuthorityId")
    var parkingAuthorityId: Int = 0

    @field:SerializedName("Name")
    var name: String = ""

    @field:SerializedName("Links")
    var links: List<Link> = ArrayList()

    @field:SerializedName("ZoneList")
    var zones: List<Zone> = ArrayList()

    @field:SerializedName("BarrierCarParkList")
    var barrierCarParkList: List<BarrierCarPark> = ArrayList()

    /**
     * Only the name is passed on, so the id, links, zones and car parks do not reach the
     * LocationItem.
     */
    fun toLocationItem(): LocationItem {
        return LocationItem(
            name,
        )
    }
}
