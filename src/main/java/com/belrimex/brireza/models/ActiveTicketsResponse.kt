package com.belrimex.brireza.models

import J7.b_2

/**
 * activeTickets is non-null; having no tickets gives an empty list, not null.
 */
data class ActiveTicketsResponse(
    @b_2("ActiveTickets")
    val activeTickets: List<DashboardTicket>
)
