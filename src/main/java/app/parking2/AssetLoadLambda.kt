package app.parking2

import app.parking.UserPrefs

class AssetLoadLambda(private val owner: DeviceTicketQuoteFetcher) {
    suspend operator fun invoke(): Any {
        val params = owner.currentState() as TicketQuoteParams
        val isPhoneOnly = UserPrefs.isPhoneOnly()
        val ticketQuote = params.ticketQuoteData
        
        // Phone-only users get the unregistered quote; everyone else gets the registered one.
        return if (isPhoneOnly) {
            owner.fetchUnregisteredQuote(owner, ticketQuote)
        } else {
            owner.fetchRegisteredQuote(owner, ticketQuote)
        }
    }
}
