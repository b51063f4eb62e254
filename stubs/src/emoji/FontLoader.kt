// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private to the
// library): fetches the emoji font and reports the loaded metadata to its callback.
package emoji

import android.content.Context
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

interface FontLoader {

    val context: Context

    /** Guards [callback]. */
    val lock: Any

    /** Null once loading is cancelled or done. */
    val callback: EmojiCompat.MetadataRepoLoaderCallback?

    fun fetchFonts(): FontsContractCompat.FontInfo

    /** Releases what the load held, after success or failure. */
    fun cleanUp()
}
