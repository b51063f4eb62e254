/*
 * Pairs original text with substitution text, plus a flag for which one is shown and an optional
 * layout cache, with value equality over all four.
 */
package textlayout

import androidx.compose.ui.text.AnnotatedString as TranslationText

class TextSubstitutionValue(
    val original: TranslationText,
    var substitution: TranslationText
) {
    var isShowingSubstitution: Boolean = false
    var layoutCache: TextLayoutState? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitutionValue) return false

        if (original != other.original) return false
        if (substitution != other.substitution) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        // TextLayoutState defines no equals, so caches match only when they are the same instance.
        if (layoutCache != other.layoutCache) return false

        return true
    }

    override fun hashCode(): Int {
        val result = original.hashCode() * 31
        // Because substitution, isShowingSubstitution and layoutCache are mutable, the hash
        // changes whenever they change.
        val combined = ((substitution.hashCode() + result) * 31 + isShowingSubstitution.hashCode()) * 31
        return combined + (layoutCache?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TextSubstitutionValue(original=$original, substitution=$substitution, isShowingSubstitution=$isShowingSubstitution, layoutCache=$layoutCache)"
    }
}
