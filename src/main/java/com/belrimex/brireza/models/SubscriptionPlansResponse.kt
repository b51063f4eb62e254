/*
 * Holds one subscription plan as Gson parses it from JSON. Each property is tied to a capitalised
 * key, and two nested lists carry the plan's card data.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class SubscriptionPlansResponse(
    @field:SerializedName("Id") val id: Int,
    @field:SerializedName("Icon") val icon: String,
    @field:SerializedName("Heading") val heading: String,
    @field:SerializedName("SubscriptionType") val type: String,
    @field:SerializedName("SmallDescription") val smallDescription: String,
    @field:SerializedName("FullDescription") val fullDescription: String,
    @field:SerializedName("PlanInformation") val planInformation: String,
    @field:SerializedName("PlanInformationCards") val planInformationCards: List<PlanInformationResponse>,
    @field:SerializedName("OrderDetailsCardData") val orderDetailsCardData: List<OrderDetailsResponse>
)
