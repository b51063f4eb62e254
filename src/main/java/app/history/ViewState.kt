package app.history

/**
 * What TicketHistoryViewModel posts to ParkingHistoryActivity: a page of history (HistoryState),
 * the loading and paging flags (LoadState) or a failed load (HistoryError).
 */
sealed class ViewState

/**
 * A page load started (isLoading true) or ended; isLastPage tells that no further page exists,
 * so the show-more row goes away.
 */
data class LoadState(val isLoading: Boolean, val isLastPage: Boolean) : ViewState() {
    override fun toString(): String = "Loading(isLoading=$isLoading, isLastPage=$isLastPage)"
}

/**
 * The page could not be loaded.
 */
object HistoryError : ViewState() {
    override fun toString(): String = "Error"
}

/**
 * Asks for one page of the history (pages of five, counted from 1).
 */
data class HistoryRequest(val page: Int) {
    override fun toString(): String = "ListActive(page=$page)"
}
