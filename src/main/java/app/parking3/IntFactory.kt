package app.parking3

import app.parking.SingleEventLiveData

/**
 * Initializer of the view models' lazily created event streams. The id tells the streams apart:
 * 4 AddNumberViewModel.state, 5 RemindersViewModel.state, 6 and 7 AccountDetailsViewModel's
 * events and loading, 9 TicketHistoryViewModel's state. Each call makes a new stream that
 * delivers every value once.
 */
class IntFactory(private val id: Int) : () -> SingleEventLiveData<Any?> {

    override fun invoke(): SingleEventLiveData<Any?> = SingleEventLiveData()

    override fun toString(): String = "IntFactory(id=$id)"
}
