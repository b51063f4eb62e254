package ticket

import app.parking3.ParkingDurationFragment

/**
 * Work on the duration screen posted to its view after a payment event; [kind] selects it:
 * 1 no ticket can be bought (pay button off), 2 the payment was declined (the pay button becomes
 * the retry, which sends the ticket again), 3 the quote was cleared (pay button off, its text reset).
 */
class TicketAction(
    @JvmField val fragment: ParkingDurationFragment,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> fragment.setPayEnabled(false)
            2 -> fragment.showRetryButton { fragment.submitCurrentTicket() }
            3 -> fragment.resetPayButton()
            else -> throw IllegalArgumentException("Unknown ticket action kind $kind")
        }
    }
}
