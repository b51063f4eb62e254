/*
 * Wraps the JSON "VehicleList" array, which Gson turns into VehicleResponse entries.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VehicleListResponse(
    @SerializedName("VehicleList")
    var vehicleList: ArrayList<VehicleResponse>
)
