/*
 * Descendant-traversal callback that passes over the subtrees of detached nodes and continues
 * through attached ones, leaving the found flag as it was.
 */
package app.ui.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropEvent as DelegateWrapper
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalAction
import kotlin.jvm.internal.Ref

class DragEnabledTraversal(
    event: DelegateWrapper,
    multiParameter: DragTargetNode,
    val found: Ref.BooleanRef
) : (DragTargetNode) -> TraversalAction {

    override fun invoke(value: DragTargetNode): TraversalAction {
        // Returning SkipSubtreeAndContinueTraversal skips a detached node's children but still
        // visits its siblings.
        if (!value.isAttached) return TraversalAction.SkipSubtreeAndContinueTraversal

        // keeps the current value
        found.element = found.element

        return TraversalAction.ContinueTraversal
    }
}
