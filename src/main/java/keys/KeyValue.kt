package keys

import androidx.compose.ui.input.key.Key

/** Comparison of Compose keys. */
object KeyValue {
    @JvmStatic
    fun isSame(first: Key, second: Key): Boolean = first == second
}
