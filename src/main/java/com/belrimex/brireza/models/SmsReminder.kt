/*
 * Holds the chosen SMS reminder option string read from JSON.
 */
package com.belrimex.brireza.models

import json.JsonName

data class SmsReminder(
	@field:JsonName("SmsReminderOption")
	val smsReminderOption: String,
)
