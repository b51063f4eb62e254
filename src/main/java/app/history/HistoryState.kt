/*
 * Immutable view state holding history entries and a pagination flag; toString prints it as
 * History(...).
 */
package app.history

data class HistoryState(
    val entries: List<*>,
    val isPaginated: Boolean
) : ViewState() {
    override fun toString(): String = "History(entries=$entries, isPaginated=$isPaginated)"
}
