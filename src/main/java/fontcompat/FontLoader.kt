package fontcompat

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import widgetcompat.FontLoadCallback

/**
 * Loads a font resource with the style asked for; [callback] hears when a downloadable font
 * arrives. [fromLayout] and [cachedOnly] are the loader's flags for layout inflation and for
 * answering only from the cache.
 */
object FontLoader {
    @JvmStatic
    fun loadFont(
        context: Context,
        id: Int,
        value: TypedValue,
        style: Int,
        callback: FontLoadCallback?,
        fromLayout: Boolean,
        cachedOnly: Boolean,
    ): Typeface? = ResourcesCompat.getFont(context, id, value, style, callback)
}
