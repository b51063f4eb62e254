// Stand-in for two internal helpers of Compose UI Text: Color.modulate (style/TextForegroundStyle.kt)
// and TextPaint.setAlpha (platform/AndroidTextPaint.android.kt), as the app's copy of AndroidTextPaint
// (app/text/StyledTextPaint.kt) calls them when it applies a brush.
package standin.compose

import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

/** [color] with its alpha multiplied by [alpha]; NaN or an alpha of 1 or more leaves it as it is. */
fun applyAlpha(alpha: Float, color: Color): Color =
    if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)

/** Sets [paint]'s alpha from [alpha] (0..1, clamped, rounded to 0..255); NaN leaves it unchanged. */
fun applyShaderAlpha(paint: TextPaint, alpha: Float) {
    if (!alpha.isNaN()) {
        paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    }
}
