/*
 * Gives the key mappings one place to read the Compose keys they compare against. Each field holds
 * the Key constant that its name matches.
 */
package keymapping

import androidx.compose.ui.input.key.Key

/** The keys that the text-field key mappings look for. */
object KeyCodes {
    val directionLeft: Key = Key.DirectionLeft
    val directionRight: Key = Key.DirectionRight
    val directionUp: Key = Key.DirectionUp
    val directionDown: Key = Key.DirectionDown
    val keyH: Key = Key.H
    val delete: Key = Key.Delete
    val backspace: Key = Key.Backspace
    val backslash: Key = Key.Backslash
    val moveHome: Key = Key.MoveHome
    val moveEnd: Key = Key.MoveEnd
}
