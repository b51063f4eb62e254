package com.belrimex.brireza.models

import J7.b_2

import java.util.ArrayList

class ParkingAuthority {

    @field:b_2("ParkingAuthorityId")
    var parkingAuthorityId: Int = 0

    @field:b_2("Name")
    var name: String = ""

    @field:b_2("Links")
    var links: List<Link> = ArrayList()

    @field:b_2("ZoneList")
    var zones: List<Zone> = ArrayList()

    @field:b_2("BarrierCarParkList")
    var barrierCarParkList: List<BarrierCarPark> = ArrayList()

    /**
     * Only the name carries over; the id, links, zones and barrier car parks are not copied.
     */
    fun toLocationItem(): LocationItem {
        return LocationItem(
            name,
        )
    }
}
