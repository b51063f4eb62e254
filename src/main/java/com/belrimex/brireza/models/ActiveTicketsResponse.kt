/*
 * Wraps the ActiveTickets JSON array as a list of DashboardTicket items.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class ActiveTicketsResponse(
    @SerializedName("ActiveTickets")
    val activeTickets: List<DashboardTicket>
)
