package com.belrimex.brireza.models

import J7.b_2

/**
 * Kotlin names differ from the annotated keys in places, e.g. type pairs with SubscriptionType;
 * search by the key string.
 */
data class SubscriptionPlansResponse(
    @field:b_2("Id") val id: Int,
    @field:b_2("Icon") val icon: String,
    @field:b_2("Heading") val heading: String,
    @field:b_2("SubscriptionType") val type: String,
    @field:b_2("SmallDescription") val smallDescription: String,
    @field:b_2("FullDescription") val fullDescription: String,
    @field:b_2("PlanInformation") val planInformation: String,
    @field:b_2("PlanInformationCards") val planInformationCards: List<PlanInformationResponse>,
    @field:b_2("OrderDetailsCardData") val orderDetailsCardData: List<OrderDetailsResponse>
)
