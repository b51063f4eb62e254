package config

import androidx.emoji2.text.EmojiCompat

/** The app's EmojiCompat: whether its font has loaded, and the callbacks told when it does. */
class ConfigRegistry private constructor(private val compat: EmojiCompat) {
    /** EmojiCompat's load state; 1 is LOAD_STATE_SUCCEEDED. */
    fun getLoadState(): Int = compat.loadState

    fun registerCallback(callback: EmojiCompat.InitCallback) {
        compat.registerInitCallback(callback)
    }

    companion object {
        /** EmojiCompat must have been set up (its start-up initializer does so). */
        @JvmStatic
        fun getInstance(): ConfigRegistry = ConfigRegistry(EmojiCompat.get())
    }
}
