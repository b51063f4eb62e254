/*
 * Holds the nullable user and device ids from a session reply.
 */
package com.belrimex.brireza.models

import json.JsonName

data class SessionResponse(
	@field:JsonName("UserId")
	val userId: Int?,

	@field:JsonName("DeviceId")
	val deviceId: Int?
)
