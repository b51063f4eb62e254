// Stand-in for Compose foundation's internal text-field selection manager
// (androidx.compose.foundation.text.selection.TextFieldSelectionManager), with its internal
// HandleState and SelectionAdjustment, as the app's R8-merged copy (adapters/Wrapper.applyMode) calls
// them: [a] updates the selection from a pointer position, [n] sets the handle state. The manager
// holds the field's value, its text layout and the callback that takes a changed value; offsets in
// the layout are the field's own (no visual transformation).
package standin.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Which selection handles the field shows. */
enum class HandleState { None, Selection, Cursor }

/** Adjusts a raw selection (e.g. to whole words) from the layout and the previous selection. */
fun interface SelectionAdjustment {
    fun adjust(
        layout: TextLayoutResult,
        raw: TextRange,
        previous: TextRange?,
        isStartHandle: Boolean
    ): TextRange
}

class TextSelectionManager(var onValueChange: (TextFieldValue) -> Unit = {}) {
    var value: TextFieldValue = TextFieldValue()
    var layoutResult: TextLayoutResult? = null
    var handleState: HandleState = HandleState.None
        private set

    /** Called when a touch changes the selection (the real manager gives haptic feedback). */
    var onTouchSelectionChange: (() -> Unit)? = null

    fun n(state: HandleState) {
        handleState = state
    }

    companion object {
        /**
         * Moves the selection to the packed pointer position: a new selection starts there, else
         * the start or end handle moves to it; the adjustment shapes it. A changed selection goes to
         * onValueChange. Returns the new selection; without a layout the value's one stays.
         */
        @JvmStatic
        fun a(
            manager: TextSelectionManager,
            value: TextFieldValue,
            position: Long,
            isStartOfSelection: Boolean,
            isStartHandle: Boolean,
            adjustment: SelectionAdjustment,
            isTouchBasedSelection: Boolean
        ): TextRange {
            val layout = manager.layoutResult ?: return value.selection
            val point = Offset(
                Float.fromBits((position ushr 32).toInt()),
                Float.fromBits((position and 0xFFFFFFFFL).toInt())
            )
            val offset = layout.getOffsetForPosition(point)
            val previous = value.selection
            val raw = when {
                isStartOfSelection -> TextRange(offset, offset)
                isStartHandle -> TextRange(offset, previous.end)
                else -> TextRange(previous.start, offset)
            }
            val adjusted = adjustment.adjust(layout, raw, if (isStartOfSelection) null else previous, isStartHandle)
            if (adjusted != previous) {
                if (isTouchBasedSelection) {
                    manager.onTouchSelectionChange?.invoke()
                }
                val changed = value.copy(selection = adjusted)
                manager.value = changed
                manager.onValueChange(changed)
            }
            return adjusted
        }
    }
}
