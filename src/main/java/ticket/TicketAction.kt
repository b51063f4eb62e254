package ticket

/**
 * Work on the payment screen posted to its view after an event; [kind] selects it:
 * 1 no ticket can be bought (pay button off), 2 the payment was declined (pay button on again, to
 * retry), 3 the quote was cleared (pay button off, its text reset).
 */
class TicketAction(
    @JvmField val fragment: TicketPaymentFragment,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> fragment.setPayEnabled(false)
            2 -> fragment.setPayEnabled(true)
            3 -> fragment.resetPayButton()
            else -> throw IllegalArgumentException("Unknown ticket action kind $kind")
        }
    }
}
