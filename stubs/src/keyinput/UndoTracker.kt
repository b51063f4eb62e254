// Stand-in for Compose foundation's internal UndoManager of text fields: snapshots of the field's value,
// taken at most every five seconds unless a snapshot is forced (as after every key command), with undo and
// redo through them.
package keyinput

import androidx.compose.ui.text.input.TextFieldValue

class UndoTracker(private val maxStoredCharacters: Int = 100_000) {

    /** When set, the next value is snapshotted however soon it follows the last one. */
    var forceSnapshot = false

    private val undoStack = ArrayDeque<TextFieldValue>()
    private val redoStack = ArrayDeque<TextFieldValue>()
    private var storedCharacters = 0
    private var lastSnapshotAt: Long? = null

    fun snapshotIfNeeded(value: TextFieldValue, now: Long = System.currentTimeMillis()) {
        val last = lastSnapshotAt
        if (forceSnapshot || last == null || now > last + SNAPSHOT_INTERVAL_MILLIS) {
            lastSnapshotAt = now
            makeSnapshot(value)
        }
    }

    fun makeSnapshot(value: TextFieldValue) {
        forceSnapshot = false
        val top = undoStack.lastOrNull()
        if (value == top) return
        if (top != null && value.text == top.text) {
            // only the selection moved: the newest snapshot takes the new selection
            undoStack[undoStack.lastIndex] = value
            return
        }
        undoStack.addLast(value)
        redoStack.clear()
        storedCharacters += value.text.length
        while (storedCharacters > maxStoredCharacters && undoStack.size > 1) {
            storedCharacters -= undoStack.removeFirst().text.length
        }
    }

    /** The value before the newest snapshot, or null when there is nothing to undo. */
    fun undo(): TextFieldValue? {
        if (undoStack.size < 2) return null
        val current = undoStack.removeLast()
        storedCharacters -= current.text.length
        redoStack.addLast(current)
        return undoStack.last()
    }

    fun redo(): TextFieldValue? {
        val next = redoStack.removeLastOrNull() ?: return null
        undoStack.addLast(next)
        storedCharacters += next.text.length
        return next
    }

    private companion object {
        const val SNAPSHOT_INTERVAL_MILLIS = 5_000L
    }
}
