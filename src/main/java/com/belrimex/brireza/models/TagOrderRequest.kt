package com.belrimex.brireza.models

import J7.b_2

/**
 * One delivery address covers every vehicle listed; an empty vehicles list is not rejected here.
 */
data class TagOrderRequest(
    @field:b_2("Vehicles")
    val vehicles: List<TagVehicleRequest>,
    @field:b_2("DeliveryAddress")
    val deliveryAddress: DeliveryAddressRequest
)
