package ticket

/** Shows the price of the ticket being paid for: the duration screen (ParkingDurationFragment). */
interface PaymentHost {

    fun showQuote(amount: String, reference: String, description: String)

    fun clearQuote()
}
