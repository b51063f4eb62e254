// Stand-in for Compose ui's compiled `KeyEvent.type` getter (KeyEvent_androidKt.getType): the type of an
// Android key event as the code of Compose's KeyEventType (0 unknown, 1 key up, 2 key down), worked out
// through Compose's public KeyEvent.type.
package keyevents

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

object KeyEventInfo {

    fun typeOf(event: android.view.KeyEvent): Int =
        when (KeyEvent(event).type) {
            KeyEventType.KeyDown -> 2
            KeyEventType.KeyUp -> 1
            else -> 0
        }
}
