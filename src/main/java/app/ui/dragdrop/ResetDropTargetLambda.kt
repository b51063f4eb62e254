/*
 * Traversal callback that clears the remembered drop target on each attached node and skips the
 * subtrees of detached nodes.
 */
package app.ui.dragdrop

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalAction

object ResetDropTargetLambda : (DragTargetNode) -> TraversalAction {

    override fun invoke(value: DragTargetNode): TraversalAction {
        if (!value.node.isAttached) {
            return TraversalAction.SkipSubtreeAndContinueTraversal
        }

        // After this, that node's next location change searches for a target afresh.
        value.dropTarget = null

        return TraversalAction.ContinueTraversal
    }
}
