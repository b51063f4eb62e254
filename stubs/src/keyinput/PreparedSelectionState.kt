// Stand-in for Compose foundation's internal TextPreparedSelectionState: the horizontal caret position kept
// while the caret moves up and down by lines or pages, so it returns to the same column.
package keyinput

class PreparedSelectionState {

    /** x of the caret when the first vertical move started; null after any other edit or move. */
    var cachedPosition: Float? = null
}
