/*
 * Holds one paragraph's text and style settings and caches the text measurements derived from
 * them. resolveParagraph builds and reuses ParagraphIntrinsics per layout direction, and
 * createParagraphInfo lays out a Paragraph from those intrinsics. getLineForOffset memoises a
 * single height result keyed by its argument. setDensity must be called with a non-null density
 * before any layout, and a later change of density or font scale clears every cached value so the
 * next call rebuilds from scratch.
 */
package textlayout

import app.zalrelor.ui2.ConstraintBuilder
import app.zalrelor.ui2.PackUtils
import di.LayoutConstraints
import di.StyleResolver
import androidx.compose.ui.text.font.FontFamily.Resolver as FontFamilyResolver
import measure.PixelUtils
import overflow.TextOverflowUtils
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Paragraph as ParagraphLayoutInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density as IntrinsicConstraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Constraints

class ParagraphLayoutCache(
    var text: String,
    var textStyle: TextStyle,
    var fontFamilyResolver: FontFamilyResolver,
    var maxLines: TextOverflow,
    var softWrap: Boolean,
    var overflow: Int,
    var minLines: Int
) {
    /**
     * Packed density and font scale of lastDensity. toString reads the upper 32 bits as the
     * density float bits and the lower 32 bits as the font scale.
     */
    var lastDensityKey = ActiveStateDone.unspecified
    var lastDensity: IntrinsicConstraints? = null
    var paragraph: ParagraphLayoutInput? = null
    var layoutDirty = false
    var lastSize = PackUtils.packInts(0, 0)
    var styleState: TextStyleState? = null

    var cachedParagraphLayout: ParagraphIntrinsics? = null
    var cachedLayoutInput: LayoutDirection? = null
    var lastConstraints = ConstraintBuilder.pack(0, 0, 0, 0)
    /**
     * cachedLineIndex and cachedLineOffset form a one-entry cache, and -1 in cachedLineIndex means
     * nothing is cached.
     */
    var cachedLineIndex = -1
    var cachedLineOffset = -1

    fun getLineForOffset(offset: Int, layoutDirection: LayoutDirection?): Int {
        val cachedIndex = cachedLineIndex
        val cachedOffset = cachedLineOffset
        // A call with the same argument as last time returns the stored value without layout. For
        // example, two calls with 200 lay out once, then a call with 300 lays out again and
        // replaces the entry.
        return if (offset != cachedIndex || cachedIndex == -1) {
            val height = createParagraphInfo(ConstraintBuilder.create(0, offset, 0, Int.MAX_VALUE), layoutDirection).height
            val lineOffset = PixelUtils.toIntPx(height)
            cachedLineIndex = offset
            cachedLineOffset = lineOffset
            lineOffset
        } else cachedOffset
    }

    fun createParagraphInfo(constraints: Constraints, layoutDirection: LayoutDirection?): ParagraphLayoutInput {
        val intrinsics = resolveParagraph(layoutDirection)
        val finalConstraints = LayoutConstraints.finalConstraints(constraints, softWrap, maxLines, intrinsics.maxIntrinsicWidth())

        // When softWrap is false and maxLines matches 2, the line limit is 1. Otherwise overflow
        // is used, raised to at least 1, so overflow 0 gives 1 and overflow 4 gives 4.
        val lineLimit = if (softWrap || !TextOverflowUtils.matches(maxLines, 2)) {
            when {
                overflow < 1 -> 1
                else -> overflow
            }
        } else 1

        val ellipsis = TextOverflowUtils.matches(maxLines, 2)
        return ParagraphLayoutInput(intrinsics, finalConstraints, lineLimit, maxLines)
    }

    fun setDensity(newDensity: IntrinsicConstraints?) {
        val previousDensity = lastDensity
        val densityKey = if (newDensity != null) {
            ActiveStateDone.of(newDensity.density, newDensity.fontScale)
        } else {
            ActiveStateDone.unspecified
        }
        // The first density is only recorded, because layout needs a density and so nothing built
        // from one is cached yet. Later, the same non-null density is a no-op, while a different
        // or null one discards all layout state.
        if (previousDensity == null) {
            lastDensity = newDensity
            lastDensityKey = densityKey
        } else {
            if (newDensity != null && lastDensityKey == densityKey) {
                return
            }
            lastDensity = newDensity
            lastDensityKey = densityKey
            paragraph = null
            cachedParagraphLayout = null
            cachedLayoutInput = null
            cachedLineOffset = -1
            cachedLineIndex = -1
            lastConstraints = ConstraintBuilder.pack(0, 0, 0, 0)
            lastSize = PackUtils.packInts(0, 0)
            layoutDirty = false
        }
    }

    fun resolveParagraph(layoutDirection: LayoutDirection?): ParagraphIntrinsics {
        var intrinsics = cachedParagraphLayout
        // Intrinsics are rebuilt when missing, when the layout direction differs from the one they
        // were built for, or when hasStaleFonts reports a change; otherwise the cached instance is
        // reused.
        if (intrinsics == null || layoutDirection != cachedLayoutInput || intrinsics.hasStaleFonts()) {
            cachedLayoutInput = layoutDirection
            val paragraphText = text
            val resolvedStyle = StyleResolver.resolveDefaults(textStyle, layoutDirection)
            // Throws if setDensity has not stored a non-null density.
            val currentDensity = lastDensity!!
            intrinsics = ParagraphIntrinsics(
                paragraphText,
                resolvedStyle,
                emptyList(),
                emptyList(),
                currentDensity,
                fontFamilyResolver
            )
        }
        cachedParagraphLayout = intrinsics
        return intrinsics
    }

    override fun toString(): String {
        val densityKey = lastDensityKey
        return "ParagraphLayoutCache(paragraph=${if (paragraph != null) "<paragraph>" else "null"}, lastDensity=" +
            "InlineDensity(density=${Float.fromBits((densityKey shr 32).toInt())}, " +
            "fontScale=${Float.fromBits((densityKey and 0xffffffffL).toInt())}))"
    }
}
