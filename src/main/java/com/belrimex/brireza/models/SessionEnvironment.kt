/*
 * Holds a nullable authentication provider number and an optional access token.
 */
package com.belrimex.brireza.models

import json.JsonName

data class SessionEnvironment(
	@field:JsonName("AuthenticationProvider")
	val authenticationProvider: Int?,
	@field:JsonName("AccessToken")
	val accessToken: String? = null
)
