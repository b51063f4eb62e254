/*
 * Body of a tag order sent as JSON, with one entry per vehicle and a single delivery address.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class TagOrderRequest(
    @field:SerializedName("Vehicles")
    val vehicles: List<TagVehicleRequest>,
    @field:SerializedName("DeliveryAddress")
    val deliveryAddress: DeliveryAddressRequest
)
