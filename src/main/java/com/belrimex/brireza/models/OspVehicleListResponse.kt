/*
 * Gson model that wraps the list of vehicles returned under the Vehicles key.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OspVehicleListResponse(
    @field:SerializedName("Vehicles")
    var vehicles: ArrayList<OspVehicleResponse>
)
