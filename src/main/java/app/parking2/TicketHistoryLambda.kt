package app.parking2

import kotlinx.coroutines.CoroutineScope
import app.parking.UserPrefs

class TicketHistoryLambda(private val owner: TicketHistoryLoader) {
    internal suspend operator fun invoke(scope: CoroutineScope): app.parking2.TicketHistoryResult {
        val params = owner.params<TicketHistoryParams>()
        // Logged-in users load their own history; params.id is used only when not logged in.
        if (UserPrefs.isLoggedIn()) {
            return owner.runInternalForUser()
        }
        return owner.runInternal(params.id)
    }
}
