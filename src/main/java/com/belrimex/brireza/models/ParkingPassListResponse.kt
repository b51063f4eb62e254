/*
 * Wraps the list of passes found under the JSON key "ParkingTickets".
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ParkingPassListResponse(
    @SerializedName("ParkingTickets") val passList: ArrayList<ParkingPass>
)
