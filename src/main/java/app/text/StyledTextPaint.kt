package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

/**
 * A TextPaint that additionally supports compose-style features such as dynamic shaders,
 * shadows, draw styles and decorations
 */
class StyledTextPaint : TextPaint {
    @JvmField var shaderState: ValueState? = null
    @JvmField var brushSource: Brush? = null
    @JvmField var shaderSize: SizeF2? = null
    /**
     * A null brush clears the color shader and all cached shader state. A solid brush only sets
     * the color. A shader brush rebuilds its shader only when the brush or the size changes.
     */
    fun updateBrush(brush: Brush?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            brushSource = null
            shaderSize = null
            shader = null
        } else if (brush is SolidBrush) {
            setColorValue(applyAlpha(alpha, brush.value))
        } else if (brush is ShaderSourceBrush) {
            // The cached shader is reused only when both the brush instance and the packed size
            // are equal to those stored.
            val reload = when {
                brushSource != brush -> true
                shaderSize == null || !SizeF2.areEqual(shaderSize!!.value, size) -> true
                else -> false
            }
            // 9205357640488583168 packs two NaN dimensions; no shader is built for it
            if (reload && size != 9205357640488583168L) {
                brushSource = brush
                shaderSize = SizeF2(size)
                shaderState = StateFactory.derived(ShaderFactory(brush, 1, size))
            }
            // If no shader has been built yet, shaderState is null and the native shader is
            // cleared.
            getNativePaint().shader = shaderState?.value as Shader?
            applyShaderAlpha(this, alpha)
        }
    }

    @JvmField var shaderHolder: ShaderHolder? = null
    /**
     * Creates the ShaderHolder on first use and keeps it, so every later call works on the same
     * holder.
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
    fun setTextColorInt(c: Int) {
        // When modesEqual reports the colors equal, the native paint is not touched again.
        if (GraphicsValues.modesEqual(c, textColor)) {
            return
        }
        getNativePaint().setColor(c)
        textColor = c
    }

    @JvmField var fontHolder: TextDecoration? = null
    @JvmField var shadowSpec: ShadowSpec? = null
    @JvmField var textColor = 0
    @JvmField var paintStyle: PaintStyle? = null

    /** Sets a color, discarding any existing shaders etc  */
    fun setColorValue(l: Long) {
        // A value of 16 leaves the color and any shader unchanged.
        if (l == 16L) {
            return
        }
        this.color = GraphicsValues.toArgb(l)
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
        // A style equal to the stored one returns early and skips the native stroke updates.
        if (style == paintStyle) {
            return
        }
        paintStyle = style
        if (style == FillPaintStyle) {
            this.style = Paint.Style.FILL
        } else if (style is StrokePaintStyle) {
            val strokeStyle = style as StrokePaintStyle
            getNativePaint().setStrokeMode(1)
            getNativePaint().setStrokeCap(strokeStyle.cap)
            (getNativePaint().paint as Paint).strokeMiter = strokeStyle.miter
            getNativePaint().setStrokeJoin(strokeStyle.join)
            getNativePaint().setStrokeWidth(strokeStyle.width)
            (getNativePaint().paint as Paint).pathEffect = null
        }
    }

    /** When [spec] is not null, sets shadow layer  */
    fun setShadowSpec(spec: ShadowSpec?) {
        if (spec == null) {
            return
        }
        // A spec equal to the stored one returns early, so the shadow layer is not reset.
        if (spec == shadowSpec) {
            return
        }
        shadowSpec = spec
        if (spec == ShadowSpec.None) {
            clearShadowLayer()
        } else {
            val radius = spec.radius
            // setShadowLayer will disable drop shadow when radius is 0
            val r = if (radius == 0f) Float.MIN_VALUE else radius
            setShadowLayer(r, PackedOffset.x(spec.offset), PackedOffset.y(spec.offset), GraphicsValues.toArgb(spec.color))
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
        // Bit 1 turns on underline and bit 2 turns on strike-through. For example, mask 3 sets
        // both, and mask 2 sets only strike-through.
        isUnderlineText = (mask or 1) == mask
        val strikeMask = fontHolder!!.mask
        isStrikeThruText = (strikeMask or 2) == strikeMask
    }

    constructor(flags: Int) : super(flags)
}
