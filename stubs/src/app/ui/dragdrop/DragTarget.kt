// Stand-in for Compose's DragAndDropModifierNode as DragTargetNode's drop target (a sealed interface
// there, which classes outside compose-ui can't implement): a modifier node that takes part in a drag.
package app.ui.dragdrop

import androidx.compose.ui.node.DelegatableNode

interface DragTarget : DelegatableNode
