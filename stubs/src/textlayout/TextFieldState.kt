// Stand-in for compose-foundation's TextAnnotatedStringNode (internal there): the text node's state
// that its semantics lambdas (TextFieldUpdateLambda) read and change, and its layout cache made on
// first use; the node that extends it measures, draws and applies the semantics.
package textlayout

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

/**
 * maxLines and overflow are named as in [TextLayoutState], whose slots they fill: maxLines holds the
 * TextOverflow and overflow the line limit.
 */
abstract class TextFieldState(
    var text: AnnotatedString,
    var style: TextStyle,
    var fontFamilyResolver: FontFamily.Resolver,
    var maxLines: TextOverflow,
    var softWrap: Boolean,
    var overflow: Int,
    var minLines: Int,
    var placeholders: List<AnnotatedString.Range<Placeholder>>?,
    /** Overrides the style's colour when set. */
    var color: ColorProducer?,
    /** Told of the substitution before it is shown or hidden. */
    var onSubstitution: ((TextSubstitutionValue) -> Unit)?
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {

    /** The translated text and its own layout cache, once a substitution was set. */
    var substitutionValue: TextSubstitutionValue? = null

    private var layoutCache: TextLayoutState? = null

    /** The layout cache of [text], made from the node's current arguments on first use. */
    fun layoutState(): TextLayoutState =
        layoutCache ?: TextLayoutState(text, style, fontFamilyResolver, maxLines, softWrap, overflow, minLines, placeholders)
            .also { layoutCache = it }
}
