// Stand-in for the command block of Compose foundation's internal TextFieldKeyInput.process: runs one key
// command (a KeyMapping code) on the working selection, or as edits through the key input. It clears
// [consumed] when the command does not apply to this field, so the key goes on to others.
package keyinput

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import keyinput.KeyMapping.Companion as Command
import textselection.SelectionContext

class KeyCommandAction(
    private val command: Int,
    private val keyInput: KeyInputHandler,
    private val consumed: Ref.BooleanRef
) : (SelectionContext) -> Unit {

    override fun invoke(context: SelectionContext) {
        with(context) {
            // A code that names no command, such as 0, matches no branch, so nothing happens and
            // consumed keeps its value; Compose's KeyCommand is an enum with a branch for each
            // entry.
            when (command) {
                Command.COPY -> copy()
                Command.PASTE -> paste()
                Command.CUT -> cut()
                Command.LEFT_CHAR -> collapseLeftOr { moveCursorLeft() }
                Command.RIGHT_CHAR -> collapseRightOr { moveCursorRight() }
                Command.LEFT_WORD -> moveCursorLeftByWord()
                Command.RIGHT_WORD -> moveCursorRightByWord()
                Command.PREV_PARAGRAPH -> moveCursorPrevByParagraph()
                Command.NEXT_PARAGRAPH -> moveCursorNextByParagraph()
                Command.UP -> moveCursorUpByLine()
                Command.DOWN -> moveCursorDownByLine()
                Command.PAGE_UP -> moveCursorUpByPage()
                Command.PAGE_DOWN -> moveCursorDownByPage()
                Command.LINE_START -> moveCursorToLineStart()
                Command.LINE_END -> moveCursorToLineEnd()
                Command.LINE_LEFT -> moveCursorToLineLeftSide()
                Command.LINE_RIGHT -> moveCursorToLineRightSide()
                Command.HOME -> moveCursorToHome()
                Command.END -> moveCursorToEnd()
                Command.DELETE_PREV_CHAR -> deleteIfSelectedOr {
                    val prev = getPrecedingCharacterIndex()
                    if (prev != SelectionContext.NO_CHARACTER_FOUND) {
                        DeleteSurroundingTextCommand(selection.end - prev, 0)
                    } else {
                        null
                    }
                }?.let(::applyEdits)
                Command.DELETE_NEXT_CHAR -> deleteIfSelectedOr {
                    val next = getNextCharacterIndex()
                    if (next != SelectionContext.NO_CHARACTER_FOUND) {
                        DeleteSurroundingTextCommand(0, next - selection.end)
                    } else {
                        null
                    }
                }?.let(::applyEdits)
                Command.DELETE_PREV_WORD -> deleteIfSelectedOr {
                    getPreviousWordOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) }
                }?.let(::applyEdits)
                Command.DELETE_NEXT_WORD -> deleteIfSelectedOr {
                    getNextWordOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) }
                }?.let(::applyEdits)
                Command.DELETE_FROM_LINE_START -> deleteIfSelectedOr {
                    getLineStartByOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) }
                }?.let(::applyEdits)
                Command.DELETE_TO_LINE_END -> deleteIfSelectedOr {
                    getLineEndByOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) }
                }?.let(::applyEdits)
                // a single-line field leaves Enter and Tab to others (IME action, focus move)
                Command.NEW_LINE ->
                    if (!keyInput.singleLine) applyEdits(listOf(CommitTextCommand("\n", 1))) else consumed.element = false
                Command.TAB ->
                    if (!keyInput.singleLine) applyEdits(listOf(CommitTextCommand("\t", 1))) else consumed.element = false
                Command.SELECT_ALL -> selectAll()
                Command.SELECT_LEFT_CHAR -> moveCursorLeft().selectMovement()
                Command.SELECT_RIGHT_CHAR -> moveCursorRight().selectMovement()
                Command.SELECT_LEFT_WORD -> moveCursorLeftByWord().selectMovement()
                Command.SELECT_RIGHT_WORD -> moveCursorRightByWord().selectMovement()
                Command.SELECT_PREV_PARAGRAPH -> moveCursorPrevByParagraph().selectMovement()
                Command.SELECT_NEXT_PARAGRAPH -> moveCursorNextByParagraph().selectMovement()
                Command.SELECT_LINE_START -> moveCursorToLineStart().selectMovement()
                Command.SELECT_LINE_END -> moveCursorToLineEnd().selectMovement()
                Command.SELECT_LINE_LEFT -> moveCursorToLineLeftSide().selectMovement()
                Command.SELECT_LINE_RIGHT -> moveCursorToLineRightSide().selectMovement()
                Command.SELECT_UP -> moveCursorUpByLine().selectMovement()
                Command.SELECT_DOWN -> moveCursorDownByLine().selectMovement()
                Command.SELECT_PAGE_UP -> moveCursorUpByPage().selectMovement()
                Command.SELECT_PAGE_DOWN -> moveCursorDownByPage().selectMovement()
                Command.SELECT_HOME -> moveCursorToHome().selectMovement()
                Command.SELECT_END -> moveCursorToEnd().selectMovement()
                Command.DESELECT -> deselect()
                Command.UNDO -> {
                    keyInput.snapshotTracker?.makeSnapshot(keyInput.value)
                    keyInput.snapshotTracker?.undo()?.let(keyInput.onValueChange)
                }
                Command.REDO -> keyInput.snapshotTracker?.redo()?.let(keyInput.onValueChange)
                // Android has no character palette of its own to open; the key is taken and nothing changes.
                Command.CHARACTER_PALETTE -> Unit
            }
        }
    }

    private fun applyEdits(commands: List<EditCommand>) = keyInput.applyCommands(commands)

    // ---- clipboard (Compose's TextFieldSelectionManager copy/paste/cut) ----

    private fun copy() {
        val value = keyInput.value
        if (value.selection.collapsed) return
        // Only the plain text of the selection goes to the clipboard, whereas Compose copies the
        // selected part of the value's AnnotatedString, span styles included.
        keyInput.clipboard?.setText(AnnotatedString(value.text.substring(value.selection.min, value.selection.max)))
    }

    private fun paste() {
        val value = keyInput.value
        val pasted = keyInput.clipboard?.getText()?.text ?: return
        // The new value is built from plain Strings, so span styles of the pasted text and of the
        // field's own text are dropped; Compose joins AnnotatedStrings here and keeps them.
        val newText = value.text.substring(0, value.selection.min) + pasted + value.text.substring(value.selection.max)
        val cursor = value.selection.min + pasted.length
        keyInput.onValueChange(TextFieldValue(newText, TextRange(cursor)))
    }

    private fun cut() {
        val value = keyInput.value
        if (value.selection.collapsed) return
        copy()
        // As in paste, the remaining text is rebuilt as a plain String, which drops span styles
        // that Compose's cut keeps.
        val newText = value.text.substring(0, value.selection.min) + value.text.substring(value.selection.max)
        keyInput.onValueChange(TextFieldValue(newText, TextRange(value.selection.min)))
    }
}
