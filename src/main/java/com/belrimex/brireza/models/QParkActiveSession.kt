/*
 * Wraps the list of tickets found under the ActiveParkingSessions key.
 */
package com.belrimex.brireza.models

import json.JsonKey

data class QParkActiveSession(
    @JsonKey(value = "ActiveParkingSessions")
    val activeParkingSession: List<QParkTicket>
)
