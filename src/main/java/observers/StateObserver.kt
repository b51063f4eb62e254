package observers

import androidx.compose.runtime.MutableState
import app.text.StaticState
import app.util.compat.MultiTypeHolder
import androidx.emoji2.text.EmojiCompat

/**
 * Waits for EmojiCompat to load: on success [state] turns true; either way [holder] then keeps a
 * fixed state with the outcome, so later reads need no callback.
 */
class StateObserver(private val state: MutableState<Boolean>, private val holder: MultiTypeHolder) :
    EmojiCompat.InitCallback() {
    override fun onInitialized() {
        state.value = true
        holder.value = StaticState(true)
    }

    override fun onFailed(throwable: Throwable?) {
        holder.value = StaticState(false)
    }
}
