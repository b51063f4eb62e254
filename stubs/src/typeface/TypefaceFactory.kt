// Stand-in for androidx.core's TypefaceCompat implementation holder (its impl field is private):
// builds typefaces through TypefaceCompat's public factory.
package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

object TypefaceFactory {

    @JvmField
    val impl = Impl()

    class Impl {
        /** The typeface of the best match in [fonts] for [style], or null if none loads. */
        fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
