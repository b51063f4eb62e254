package support

import androidx.compose.ui.input.key.Key

/** Turns an Android key code into a Compose key. */
object KeyConversions {
    @JvmStatic
    fun keyOf(keyCode: Int): Key = Key(keyCode)
}
