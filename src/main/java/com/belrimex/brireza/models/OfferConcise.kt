package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * An offer as the dashboard lists it: only its id, the offers themselves come from the offers feed.
 */
data class OfferConcise(
    @SerializedName("Id")
    val id: Int
)
