package app.parking2

data class HistoryItems(val items: List<TicketHistoryRow>) : HistoryBase() {
    /**
     * Log text uses the short "History" prefix instead of the class name.
     */
    override fun toString(): String = "History(items=$items)"
}
