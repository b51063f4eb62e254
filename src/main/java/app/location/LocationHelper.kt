/*
 * LocationHelper is an abstract base whose onLocationResult hook does nothing unless a subclass
 * overrides it. Its static resolveMode maps a Compose weight and style to a Typeface style
 * constant: SemiBold or heavier counts as bold, and Italic adds italic. For example, Bold with
 * Italic gives BOLD_ITALIC, and Medium with Normal gives NORMAL.
 */
package app.location

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.google.android.gms.location.LocationResult

abstract class LocationHelper {

    open fun onLocationResult(result: LocationResult) {

    }

    companion object {
        /** Maps a font weight and style to the matching Android typeface style. */
        @JvmStatic
        fun resolveMode(weightReq: FontWeight, styleReq: FontStyle): Int {
            return if (weightReq >= FontWeight.SemiBold) {
                if (styleReq == FontStyle.Italic) {
                    Typeface.BOLD_ITALIC
                } else {
                    Typeface.BOLD
                }
            } else {
                if (styleReq == FontStyle.Italic) {
                    Typeface.ITALIC
                } else {
                    Typeface.NORMAL
                }
            }
        }
    }
}
