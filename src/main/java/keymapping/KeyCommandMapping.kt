package keymapping

import android.view.KeyEvent

/** Maps a key event of a text field to an editing command code; 0 means no command. */
interface KeyCommandMapping {
    fun map(event: KeyEvent): Int
}
