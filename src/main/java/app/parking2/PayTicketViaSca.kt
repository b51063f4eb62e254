package app.parking2

import com.belrimex.brireza.models.TicketRequest

/**
 * Holds parkingCost beside the request; no range check is made here.
 */
data class PayTicketViaSca(val parkingCost:Double, val request: TicketRequest) :ReadyBase()

/** The name the purchase screen checks this outcome by. */
typealias ScaPaymentRequired = PayTicketViaSca
