package com.belrimex.brireza.models

import J7.b_2
import java.util.ArrayList

/**
 * The ParkingTickets annotation name differs from passList, so renaming the property leaves it
 * unchanged.
 */
data class ParkingPassListResponse(
    @b_2("ParkingTickets") val passList: ArrayList<ParkingPass>
)
