// Stand-in for Compose foundation's internal TextFieldPreparedSelection (with BaseTextPreparedSelection):
// a working copy of a text field's selection that key commands move by characters, words, lines,
// paragraphs and pages, over the field's layout and offset mapping. The text itself is not changed here;
// edits go out as EditCommands.
package textselection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection
import java.text.BreakIterator
import keyinput.PreparedSelectionState
import keyinput.TextLayoutProxy

class SelectionContext(
    val currentValue: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutProxy: TextLayoutProxy?,
    val state: PreparedSelectionState
) {

    val text: String = currentValue.text

    /** Selection when the command started; select moves keep its start as their anchor. */
    val originalSelection: TextRange = currentValue.selection

    var selection: TextRange = currentValue.selection

    private val layoutResult: TextLayoutResult? = layoutProxy?.value

    // ---- moves (each clears the kept column unless it moves by lines or pages) ----

    private inline fun move(resetCachedPosition: Boolean = true, block: () -> Unit): SelectionContext {
        if (resetCachedPosition) state.cachedPosition = null
        if (text.isNotEmpty()) block()
        return this
    }

    fun setCursor(offset: Int) = setSelection(offset, offset)

    fun setSelection(start: Int, end: Int) {
        selection = TextRange(start, end)
    }

    fun selectAll() = move { setSelection(0, text.length) }

    fun deselect() = move { setCursor(selection.end) }

    fun moveCursorLeft() = move { if (isLtr()) moveCursorPrev() else moveCursorNext() }

    fun moveCursorRight() = move { if (isLtr()) moveCursorNext() else moveCursorPrev() }

    /** With a selection, the caret goes to its left end; without one, [or] moves it. */
    fun collapseLeftOr(or: SelectionContext.() -> Unit) = move {
        if (selection.collapsed) or(this)
        else if (isLtr()) setCursor(selection.min)
        else setCursor(selection.max)
    }

    fun collapseRightOr(or: SelectionContext.() -> Unit) = move {
        if (selection.collapsed) or(this)
        else if (isLtr()) setCursor(selection.max)
        else setCursor(selection.min)
    }

    private fun moveCursorPrev() {
        val prev = getPrecedingCharacterIndex()
        if (prev != NO_CHARACTER_FOUND) setCursor(prev)
    }

    private fun moveCursorNext() {
        val next = getNextCharacterIndex()
        if (next != NO_CHARACTER_FOUND) setCursor(next)
    }

    fun moveCursorToHome() = move { setCursor(0) }

    fun moveCursorToEnd() = move { setCursor(text.length) }

    fun moveCursorLeftByWord() = move { if (isLtr()) moveCursorPrevByWord() else moveCursorNextByWord() }

    fun moveCursorRightByWord() = move { if (isLtr()) moveCursorNextByWord() else moveCursorPrevByWord() }

    private fun moveCursorNextByWord() {
        getNextWordOffset()?.let { setCursor(it) }
    }

    private fun moveCursorPrevByWord() {
        getPreviousWordOffset()?.let { setCursor(it) }
    }

    fun moveCursorNextByParagraph() = move {
        var newOffset = findParagraphEnd(selection.max)
        if (newOffset == selection.max && newOffset != text.length) {
            newOffset = findParagraphEnd(newOffset + 1)
        }
        setCursor(newOffset)
    }

    fun moveCursorPrevByParagraph() = move {
        var newOffset = findParagraphStart(selection.min)
        if (newOffset == selection.min && newOffset != 0) {
            newOffset = findParagraphStart(newOffset - 1)
        }
        setCursor(newOffset)
    }

    fun moveCursorUpByLine() = move(false) { layoutResult?.let { setCursor(it.jumpByLinesOffset(-1)) } }

    fun moveCursorDownByLine() = move(false) { layoutResult?.let { setCursor(it.jumpByLinesOffset(1)) } }

    fun moveCursorUpByPage() = move(false) { layoutProxy?.let { setCursor(it.jumpByPagesOffset(-1)) } }

    fun moveCursorDownByPage() = move(false) { layoutProxy?.let { setCursor(it.jumpByPagesOffset(1)) } }

    fun moveCursorToLineStart() = move { getLineStartByOffset()?.let { setCursor(it) } }

    fun moveCursorToLineEnd() = move { getLineEndByOffset()?.let { setCursor(it) } }

    fun moveCursorToLineLeftSide() = move { if (isLtr()) moveCursorToLineStart() else moveCursorToLineEnd() }

    fun moveCursorToLineRightSide() = move { if (isLtr()) moveCursorToLineEnd() else moveCursorToLineStart() }

    /** Makes the last move a selection from the anchor of the original selection. */
    fun selectMovement() = move(false) { selection = TextRange(originalSelection.start, selection.end) }

    /**
     * With a selection, the commands that delete it; without one, the command [or] gives (none when there
     * is nothing to delete in that direction).
     */
    fun deleteIfSelectedOr(or: SelectionContext.() -> EditCommand?): List<EditCommand>? =
        if (selection.collapsed) {
            or(this)?.let { listOf(it) }
        } else {
            listOf(CommitTextCommand("", 0), SetSelectionCommand(selection.min, selection.min))
        }

    // ---- offsets ----

    fun getPrecedingCharacterIndex(): Int {
        if (selection.end <= 0) return NO_CHARACTER_FOUND
        val iterator = BreakIterator.getCharacterInstance().apply { setText(text) }
        val index = iterator.preceding(selection.end)
        return if (index == BreakIterator.DONE) NO_CHARACTER_FOUND else index
    }

    fun getNextCharacterIndex(): Int {
        if (selection.end >= text.length) return NO_CHARACTER_FOUND
        val iterator = BreakIterator.getCharacterInstance().apply { setText(text) }
        val index = iterator.following(selection.end)
        return if (index == BreakIterator.DONE) NO_CHARACTER_FOUND else index
    }

    fun getNextWordOffset(): Int? = layoutResult?.let { layout ->
        var offset = transformedEndOffset()
        val length = layout.layoutInput.text.length
        while (offset < length) {
            val word = layout.getWordBoundary(offset.coerceAtMost(length - 1))
            if (word.end <= offset) offset++ else return@let transformedToOriginal(word.end)
        }
        text.length
    }

    fun getPreviousWordOffset(): Int? = layoutResult?.let { layout ->
        var offset = transformedEndOffset()
        val length = layout.layoutInput.text.length
        while (offset > 0) {
            val word = layout.getWordBoundary(offset.coerceAtMost(length - 1))
            if (word.start >= offset) offset-- else return@let transformedToOriginal(word.start)
        }
        0
    }

    fun getLineStartByOffset(): Int? = layoutResult?.let { layout ->
        val line = layout.getLineForOffset(offsetMapping.originalToTransformed(selection.min))
        transformedToOriginal(layout.getLineStart(line))
    }

    fun getLineEndByOffset(): Int? = layoutResult?.let { layout ->
        val line = layout.getLineForOffset(offsetMapping.originalToTransformed(selection.max))
        transformedToOriginal(layout.getLineEnd(line, visibleEnd = true))
    }

    private fun TextLayoutResult.jumpByLinesOffset(linesAmount: Int): Int {
        val currentOffset = transformedEndOffset()
        val x = state.cachedPosition ?: getCursorRect(currentOffset).left.also { state.cachedPosition = it }
        val targetLine = getLineForOffset(currentOffset) + linesAmount
        if (targetLine < 0) return 0
        if (targetLine >= lineCount) return text.length
        val y = getLineBottom(targetLine) - 1
        // past the end of a shorter line the caret stops at that line's end
        if ((isLtr() && x >= getLineRight(targetLine)) || (!isLtr() && x <= getLineLeft(targetLine))) {
            return transformedToOriginal(getLineEnd(targetLine, true))
        }
        return transformedToOriginal(getOffsetForPosition(Offset(x, y)))
    }

    private fun TextLayoutProxy.jumpByPagesOffset(pagesAmount: Int): Int {
        val currentPos = value.getCursorRect(transformedEndOffset())
        val x = currentPos.left
        val y = currentPos.top + visibleHeight * pagesAmount
        return transformedToOriginal(value.getOffsetForPosition(Offset(x, y)))
    }

    private fun isLtr(): Boolean {
        val direction = layoutResult?.getParagraphDirection(transformedEndOffset()) ?: return true
        return direction != ResolvedTextDirection.Rtl
    }

    private fun findParagraphStart(offset: Int): Int {
        var index = offset.coerceIn(0, text.length)
        while (index > 0 && text[index - 1] != '\n') index--
        return index
    }

    private fun findParagraphEnd(offset: Int): Int {
        var index = offset.coerceIn(0, text.length)
        while (index < text.length && text[index] != '\n') index++
        return index
    }

    private fun transformedEndOffset(): Int = offsetMapping.originalToTransformed(selection.end)

    private fun transformedToOriginal(offset: Int): Int = offsetMapping.transformedToOriginal(offset)

    companion object {
        const val NO_CHARACTER_FOUND = -1
    }
}
