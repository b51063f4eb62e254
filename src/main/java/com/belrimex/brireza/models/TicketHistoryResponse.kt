/*
 * Wraps the ticket history entries that a response lists under "Items".
 */
package com.belrimex.brireza.models

import serialization.JsonName

class TicketHistoryResponse constructor(
    @JsonName("Items")
    val historyList: ArrayList<TicketHistory>
)
