package ticket

/** Shows the price of the ticket being paid for; the payment screen or the screen hosting it. */
interface PaymentHost {

    fun showQuote(amount: String, reference: String, description: String)

    fun clearQuote()
}
