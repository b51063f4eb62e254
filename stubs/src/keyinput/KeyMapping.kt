// Stand-in for Compose foundation's internal KeyMapping (Android's platformDefaultKeyMapping over the
// common and default mappings): which text-field command a key-down event stands for. The command is given
// as its code, the position in Compose's KeyCommand list counted from 1 (see KeyCommandAction); 0 is no
// command.
package keyinput

import android.view.KeyEvent

class KeyMapping {

    fun map(event: KeyEvent): Int {
        val code = event.keyCode
        val shift = event.isShiftPressed
        val ctrl = event.isCtrlPressed
        val alt = event.isAltPressed
        val platform = when {
            shift && alt -> when (code) {
                KeyEvent.KEYCODE_DPAD_LEFT -> SELECT_LINE_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> SELECT_LINE_RIGHT
                KeyEvent.KEYCODE_DPAD_UP -> SELECT_HOME
                KeyEvent.KEYCODE_DPAD_DOWN -> SELECT_END
                else -> NONE
            }
            alt -> when (code) {
                KeyEvent.KEYCODE_DPAD_LEFT -> LINE_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> LINE_RIGHT
                KeyEvent.KEYCODE_DPAD_UP -> HOME
                KeyEvent.KEYCODE_DPAD_DOWN -> END
                else -> NONE
            }
            else -> NONE
        }
        if (platform != NONE) return platform
        val default = when {
            shift && ctrl -> when (code) {
                KeyEvent.KEYCODE_DPAD_LEFT -> SELECT_LEFT_WORD
                KeyEvent.KEYCODE_DPAD_RIGHT -> SELECT_RIGHT_WORD
                KeyEvent.KEYCODE_DPAD_UP -> SELECT_PREV_PARAGRAPH
                KeyEvent.KEYCODE_DPAD_DOWN -> SELECT_NEXT_PARAGRAPH
                else -> NONE
            }
            ctrl -> when (code) {
                KeyEvent.KEYCODE_DPAD_LEFT -> LEFT_WORD
                KeyEvent.KEYCODE_DPAD_RIGHT -> RIGHT_WORD
                KeyEvent.KEYCODE_DPAD_UP -> PREV_PARAGRAPH
                KeyEvent.KEYCODE_DPAD_DOWN -> NEXT_PARAGRAPH
                KeyEvent.KEYCODE_H -> DELETE_PREV_CHAR
                KeyEvent.KEYCODE_FORWARD_DEL -> DELETE_NEXT_WORD
                KeyEvent.KEYCODE_DEL -> DELETE_PREV_WORD
                KeyEvent.KEYCODE_BACKSLASH -> DESELECT
                else -> NONE
            }
            shift -> when (code) {
                KeyEvent.KEYCODE_MOVE_HOME -> SELECT_LINE_START
                KeyEvent.KEYCODE_MOVE_END -> SELECT_LINE_END
                else -> NONE
            }
            alt -> when (code) {
                KeyEvent.KEYCODE_DEL -> DELETE_FROM_LINE_START
                KeyEvent.KEYCODE_FORWARD_DEL -> DELETE_TO_LINE_END
                else -> NONE
            }
            else -> NONE
        }
        if (default != NONE) return default
        return common(code, shift, ctrl)
    }

    private fun common(code: Int, shift: Boolean, ctrl: Boolean): Int = when {
        ctrl && shift -> if (code == KeyEvent.KEYCODE_Z) REDO else NONE
        ctrl -> when (code) {
            KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_INSERT -> COPY
            KeyEvent.KEYCODE_V -> PASTE
            KeyEvent.KEYCODE_X -> CUT
            KeyEvent.KEYCODE_A -> SELECT_ALL
            KeyEvent.KEYCODE_Y -> REDO
            KeyEvent.KEYCODE_Z -> UNDO
            else -> NONE
        }
        shift -> when (code) {
            KeyEvent.KEYCODE_DPAD_LEFT -> SELECT_LEFT_CHAR
            KeyEvent.KEYCODE_DPAD_RIGHT -> SELECT_RIGHT_CHAR
            KeyEvent.KEYCODE_DPAD_UP -> SELECT_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> SELECT_DOWN
            KeyEvent.KEYCODE_PAGE_UP -> SELECT_PAGE_UP
            KeyEvent.KEYCODE_PAGE_DOWN -> SELECT_PAGE_DOWN
            KeyEvent.KEYCODE_MOVE_HOME -> SELECT_LINE_START
            KeyEvent.KEYCODE_MOVE_END -> SELECT_LINE_END
            KeyEvent.KEYCODE_INSERT -> PASTE
            else -> NONE
        }
        else -> when (code) {
            KeyEvent.KEYCODE_DPAD_LEFT -> LEFT_CHAR
            KeyEvent.KEYCODE_DPAD_RIGHT -> RIGHT_CHAR
            KeyEvent.KEYCODE_DPAD_UP -> UP
            KeyEvent.KEYCODE_DPAD_DOWN -> DOWN
            KeyEvent.KEYCODE_PAGE_UP -> PAGE_UP
            KeyEvent.KEYCODE_PAGE_DOWN -> PAGE_DOWN
            KeyEvent.KEYCODE_MOVE_HOME -> LINE_START
            KeyEvent.KEYCODE_MOVE_END -> LINE_END
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> NEW_LINE
            KeyEvent.KEYCODE_DEL -> DELETE_PREV_CHAR
            KeyEvent.KEYCODE_FORWARD_DEL -> DELETE_NEXT_CHAR
            KeyEvent.KEYCODE_PASTE -> PASTE
            KeyEvent.KEYCODE_CUT -> CUT
            KeyEvent.KEYCODE_COPY -> COPY
            KeyEvent.KEYCODE_TAB -> TAB
            else -> NONE
        }
    }

    companion object {
        // Codes of Compose's KeyCommand entries, in their order. 1..17 and 26..43 only move the caret or the
        // selection (or copy); 18..25 and 44..48 edit the text.
        const val NONE = 0
        const val LEFT_CHAR = 1
        const val RIGHT_CHAR = 2
        const val RIGHT_WORD = 3
        const val LEFT_WORD = 4
        const val NEXT_PARAGRAPH = 5
        const val PREV_PARAGRAPH = 6
        const val LINE_START = 7
        const val LINE_END = 8
        const val LINE_LEFT = 9
        const val LINE_RIGHT = 10
        const val UP = 11
        const val DOWN = 12
        const val PAGE_UP = 13
        const val PAGE_DOWN = 14
        const val HOME = 15
        const val END = 16
        const val COPY = 17
        const val PASTE = 18
        const val CUT = 19
        const val DELETE_PREV_CHAR = 20
        const val DELETE_NEXT_CHAR = 21
        const val DELETE_PREV_WORD = 22
        const val DELETE_NEXT_WORD = 23
        const val DELETE_FROM_LINE_START = 24
        const val DELETE_TO_LINE_END = 25
        const val SELECT_ALL = 26
        const val SELECT_LEFT_CHAR = 27
        const val SELECT_RIGHT_CHAR = 28
        const val SELECT_UP = 29
        const val SELECT_DOWN = 30
        const val SELECT_PAGE_UP = 31
        const val SELECT_PAGE_DOWN = 32
        const val SELECT_HOME = 33
        const val SELECT_END = 34
        const val SELECT_LEFT_WORD = 35
        const val SELECT_RIGHT_WORD = 36
        const val SELECT_NEXT_PARAGRAPH = 37
        const val SELECT_PREV_PARAGRAPH = 38
        const val SELECT_LINE_START = 39
        const val SELECT_LINE_END = 40
        const val SELECT_LINE_LEFT = 41
        const val SELECT_LINE_RIGHT = 42
        const val DESELECT = 43
        const val NEW_LINE = 44
        const val TAB = 45
        const val UNDO = 46
        const val REDO = 47
        const val CHARACTER_PALETTE = 48
    }
}
