// Stand-in for Compose foundation's internal TextFieldKeyInput: the state a text field's key handling works
// on (its value, layout, edit processor, selection state, clipboard, undo snapshots) and how edits reach the
// field. The key handling itself is StateHandlerFunction's branch 12 and KeyCommandAction.
package keyinput

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class KeyInputHandler(
    val textState: TextFieldState,
    val value: TextFieldValue = TextFieldValue(),
    val editable: Boolean = true,
    val singleLine: Boolean = false,
    val selectionState: PreparedSelectionState,
    val offsetMapping: OffsetMapping = OffsetMapping.Identity,
    val snapshotTracker: UndoTracker? = null,
    val deadKeyCombiner: DeadKeyCombiner,
    val keyMapping: KeyMapping = KeyMapping(),
    val clipboard: ClipboardManager? = null,
    val onValueChange: (TextFieldValue) -> Unit = {}
) {

    /** Runs the commands on the field's text after ending any composition, and hands the result on. */
    fun applyCommands(commands: List<EditCommand>) {
        val newValue = textState.processor.apply(listOf(FinishComposingTextCommand()) + commands)
        onValueChange(newValue)
    }
}
