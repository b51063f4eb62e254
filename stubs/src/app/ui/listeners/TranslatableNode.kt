// Stand-in for compose-ui's SemanticsNodeWithAdjustedBounds (internal there) as TranslationHelper
// reads it: the semantics node an entry of the current semantics nodes holds.
package app.ui.listeners

import androidx.compose.ui.semantics.SemanticsNode

class TranslatableNode(val node: SemanticsNode?)
