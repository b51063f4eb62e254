/*
 * Extends the framework TextPaint so Compose brushes, draw styles, shadows, decorations and blend
 * modes can be applied to it. Most setters compare against the last value they stored and return
 * early when nothing changed. Properties without a direct framework setter go through a lazily
 * created Compose paint wrapper around this same object, so both routes change one underlying
 * paint. Shader brushes are cached against the brush and size that built them.
 */
package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint as ShaderHolder
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow as ShadowSpec
import androidx.compose.ui.graphics.ShaderBrush as ShaderSourceBrush
import androidx.compose.ui.graphics.SolidColor as SolidBrush
import androidx.compose.ui.graphics.drawscope.DrawStyle as PaintStyle
import androidx.compose.ui.graphics.drawscope.Fill as FillPaintStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokePaintStyle
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import standin.compose.applyAlpha
import standin.compose.applyShaderAlpha

/**
 * A TextPaint that additionally supports compose-style features such as dynamic shaders,
 * shadows, draw styles and decorations
 */
class StyledTextPaint : TextPaint {
    /**
     * Holds the shader for the current ShaderSourceBrush. Together with brushSource and
     * shaderSize, it is cleared whenever a null brush or a plain color takes over.
     */
    @JvmField var shaderState: State<Shader>? = null
    @JvmField var brushSource: Brush? = null
    var shaderSize: Size? = null
    /**
     * A null brush clears every shader field and the shader itself. A solid brush only sets its
     * color with alpha applied. A shader brush reuses or rebuilds its cached shader. Other Brush
     * kinds leave the paint unchanged.
     */
    fun updateBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            shaderState = null
            brushSource = null
            shaderSize = null
            shader = null
        } else if (brush is SolidBrush) {
            setColorValue(applyAlpha(alpha, brush.value))
        } else if (brush is ShaderSourceBrush) {
            // Example: the same brush at 100x50 twice gives false, and the cached state is reused.
            // A size of 100x60, or a different brush, gives true.
            val reload = when {
                brushSource != brush -> true
                shaderSize == null || shaderSize != size -> true
                else -> false
            }
            // 9205357640488583168 packs two NaN dimensions; no shader is built for it
            if (reload && size != Size.Unspecified) {
                brushSource = brush
                shaderSize = size
                // derivedStateOf keeps the computed shader, so repeated calls with the same brush
                // and size do not rebuild it.
                shaderState = derivedStateOf(ShaderFactory(brush, 1, size))
            }
            // If size is unspecified and no state was ever cached, shaderState is null and the
            // shader is cleared. If an older state exists, its shader stays in use.
            getNativePaint().shader = shaderState?.value as Shader?
            applyShaderAlpha(this, alpha)
        }
    }

    @JvmField var shaderHolder: ShaderHolder? = null
    /**
     * The wrapper is created on first use and stored, so every later call writes through the same
     * wrapper of this paint.
     */
    fun getNativePaint(): ShaderHolder {
        val existing = shaderHolder
        return if (existing != null) existing else {
            val instance = ShaderHolder(this)
            shaderHolder = instance
            instance
        }
    }

    /** Passes [c] on to the native paint when it differs from the stored value.  */
    fun setTextColorInt(c: BlendMode) {
        // textColor starts as SrcOver, so passing SrcOver first changes nothing.
        if (c == textColor) {
            return
        }
        getNativePaint().blendMode = c
        textColor = c
    }

    @JvmField var fontHolder: TextDecoration? = null
    @JvmField var shadowSpec: ShadowSpec? = null
    var textColor = BlendMode.SrcOver
    @JvmField var paintStyle: PaintStyle? = null

    /** Sets a color, discarding any existing shaders etc  */
    fun setColorValue(l: Color) {
        // An unspecified color returns before anything is changed, so a shader set earlier stays
        // active.
        if (l == Color.Unspecified) {
            return
        }
        this.color = l.toArgb()
        shaderState = null
        brushSource = null
        shaderSize = null
        shader = null
    }

    /** When [style] is not null, applies stroke mode, caps etc  */
    fun setDrawStyle(style: PaintStyle?) {
        if (style == null) {
            return
        }
        if (style == paintStyle) {
            return
        }
        paintStyle = style
        // Fill is set directly on the framework style. For a Stroke, every stroke property is
        // copied from the spec, and the miter is set on the framework paint behind the wrapper.
        if (style == FillPaintStyle) {
            this.style = Paint.Style.FILL
        } else if (style is StrokePaintStyle) {
            val strokeStyle = style as StrokePaintStyle
            getNativePaint().style = PaintingStyle.Stroke
            getNativePaint().strokeCap = strokeStyle.cap
            (getNativePaint().asFrameworkPaint() as Paint).strokeMiter = strokeStyle.miter
            getNativePaint().strokeJoin = strokeStyle.join
            getNativePaint().strokeWidth = strokeStyle.width
            getNativePaint().pathEffect = strokeStyle.pathEffect
        }
    }

    /** When [spec] is not null, sets shadow layer  */
    fun setShadowSpec(spec: ShadowSpec?) {
        if (spec == null) {
            return
        }
        if (spec == shadowSpec) {
            return
        }
        shadowSpec = spec
        // None removes any shadow layer. Any other spec replaces the layer with its own radius,
        // offset and color.
        if (spec == ShadowSpec.None) {
            clearShadowLayer()
        } else {
            val radius = spec.blurRadius
            // setShadowLayer will disable drop shadow when radius is 0
            val r = if (radius == 0f) Float.MIN_VALUE else radius
            setShadowLayer(r, spec.offset.x, spec.offset.y, spec.color.toArgb())
        }
    }

    /** When [decoration] is not null, decorates the text  */
    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) {
            return
        }
        if (decoration == fontHolder) {
            return
        }
        fontHolder = decoration
        val mask = decoration.mask
        // Bit 1 selects underline and bit 2 selects strike-through. Mask 3 sets both, mask 2 only
        // strike-through, and mask 0 neither.
        isUnderlineText = (mask or 1) == mask
        val strikeMask = fontHolder!!.mask
        isStrikeThruText = (strikeMask or 2) == strikeMask
    }

    constructor(flags: Int) : super(flags)
}
