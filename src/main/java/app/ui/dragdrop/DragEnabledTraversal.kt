package app.ui.dragdrop

import app.bridge.DelegateWrapper
import app.lambda.TraversalAction
import kotlin.jvm.internal.Ref

class DragEnabledTraversal(
    event: DelegateWrapper,
    multiParameter: DragTargetNode,
    val found: Ref.BooleanRef
) : (DragTargetNode) -> TraversalAction {

    override fun invoke(value: DragTargetNode): TraversalAction {
        // A disabled node skips its whole subtree, but the traversal still continues with its
        // siblings.
        if (!value.enabled) return TraversalAction.SkipSubtreeAndContinueTraversal

        // keeps the current value
        found.element = found.element

        return TraversalAction.ContinueTraversal
    }
}
