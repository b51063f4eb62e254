/*
 * Carries a discovery URI and a store URI for a rental app, and either may be null.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class AndroidRentalApp(
    @SerializedName("DiscoveryUri")
    val discoveryUri: String?,
    @SerializedName("StoreUri")
    val storeUri: String?
)
