package com.belrimex.brireza.models

import J7.b_2

/**
 * Either URI may be null independently of the other.
 */
data class AndroidRentalApp(
    @b_2("DiscoveryUri")
    val discoveryUri: String?,
    @b_2("StoreUri")
    val storeUri: String?
)
