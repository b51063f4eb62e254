/*
 * Applies one of three updates to a TextFieldState, chosen by kind, and returns the outcome as
 * Any?. Kind 0 copies the field's cached layout result with the current style and color and
 * appends it to the given list. Kind 1 installs substitution text and keeps its layout cache in
 * step with the field. Any other kind switches between showing the original and the substituted
 * text. Every kind above 0 that acts invalidates semantics, measurement and draw, so the node is
 * re-read, re-measured and redrawn.
 */
package textlayout

import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult as LayoutResult
import androidx.compose.ui.text.TextLayoutInput as ParagraphInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString as TranslationText

// Each instance captures the TextField state and applies a specific mutation.
class TextFieldUpdateLambda(
	val textField: TextFieldState,
	/**
	 * Selects which update this instance applies.
	 */
	val kind: Int
) : (Any?) -> Any? {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Returns true only when a cached layout existed and was appended. The MultiParagraph
            // and size are reused, and only the style in the input changes.
            0 -> {
                val list = p1 as MutableList<Any>
                val layoutState = textField.layoutState()
                val cached = layoutState.cachedParagraph
                val result = if (cached != null) {
                    val layoutInput = cached.layoutInput
                    val oldParagraph = layoutInput.text
                    // With no color provider, Color.Unspecified keeps the style's own color.
                    val textStyle = textField.style.merge(
                        color = textField.color?.invoke() ?: Color.Unspecified
                    )
                    val info = ParagraphInfo(
                        oldParagraph,
                        textStyle,
                        layoutInput.placeholders,
                        layoutInput.maxLines,
                        layoutInput.softWrap,
                        layoutInput.overflow,
                        layoutInput.density,
                        layoutInput.layoutDirection,
                        layoutInput.fontFamilyResolver,
                        layoutInput.constraints
                    )
                    val layoutResult = LayoutResult(
                        info,
                        cached.multiParagraph,
                        cached.size
                    )
                    list.add(layoutResult)
                    layoutResult
                } else null
                result != null
            }
            1 -> {
                val span = p1 as TranslationText

                var sub = textField.substitutionValue
                if (sub != null) {
                    // An equal span changes nothing, but the node is still invalidated and true is
                    // returned.
                    if (span != sub.substitution) {
                        sub.substitution = span
                        val cache = sub.layoutCache
                        if (cache != null) {
                            cache.textSpan = span
                            cache.density = textField.style
                            cache.fontFamilyResolver = textField.fontFamilyResolver
                            cache.maxLines = textField.maxLines
                            cache.softWrap = textField.softWrap
                            cache.overflow = textField.overflow
                            cache.minLines = textField.minLines
                            cache.placeholders = textField.placeholders
                            // Clearing the cached intrinsics, the result and the line entry forces
                            // the next measurement to lay out the new span with the refreshed
                            // settings.
                            cache.cachedLayoutInput = null
                            cache.cachedParagraph = null
                            cache.cachedLineOffset = -1
                            cache.cachedLineIndex = -1
                        }
                    }
                } else {
                    sub = TextSubstitutionValue(textField.text, span)
                    val cache = TextLayoutState(span, textField.style, textField.fontFamilyResolver, textField.maxLines, textField.softWrap, textField.overflow, textField.minLines, textField.placeholders)
                    // The new cache takes the density already stored in the field's main layout
                    // state, so both lay out at the same density.
                    cache.setDensity(textField.layoutState().lastDensity)
                    sub.layoutCache = cache
                    textField.substitutionValue = sub
                }
                textField.invalidateSemantics()
                textField.invalidateMeasurement()
                textField.invalidateDraw()
                true
            }
            else -> {
                val bool = p1 as Boolean
                // With no substitution installed, this returns false and invalidates nothing.
                textField.substitutionValue?.let { sub ->
                    textField.onSubstitution?.invoke(sub)
                    textField.substitutionValue?.isShowingSubstitution = bool
                    textField.invalidateSemantics()
                    textField.invalidateMeasurement()
                    textField.invalidateDraw()
                    true
                } ?: false
            }
        }
    }
}
