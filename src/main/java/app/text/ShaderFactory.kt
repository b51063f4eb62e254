package app.text

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

/**
 * The shader calculations of [StyledTextPaint]'s derived shader state, by [kind]: 1 creates
 * [brush]'s shader for [size].
 */
class ShaderFactory(private val brush: ShaderBrush, private val kind: Int, private val size: Size) : () -> Shader {

    override fun invoke(): Shader = when (kind) {
        1 -> brush.createShader(size)
        else -> throw IllegalArgumentException("Unknown shader kind $kind")
    }
}
