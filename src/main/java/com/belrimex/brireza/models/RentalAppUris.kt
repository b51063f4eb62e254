/*
 * Holds two nullable links, DiscoveryUri and StoreUri, read from JSON.
 */
package com.belrimex.brireza.models

import json.JsonName

data class RentalAppUris(
	@field:JsonName("DiscoveryUri")
	val discoveryUri: String?,

	@field:JsonName("StoreUri")
	val storeUri: String?
)
