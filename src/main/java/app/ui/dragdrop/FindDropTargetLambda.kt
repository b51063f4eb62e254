package app.ui.dragdrop

import android.view.DragEvent
import app.bridge.DelegateWrapper
import app.lambda.NodeOwnerLookup
import app.lambda.TraversalAction
import app.lambda.TraversalNode
import app.zalrelor.ui2.OffsetPacker
import app.ui.listeners.DragHandler
import app.ui.listeners.DragListenerManager
import kotlin.jvm.internal.Ref

class FindDropTargetLambda(
    val dragEvent: Ref.ObjectRef<TraversalNode?>,
    val eventWrapper: DragTargetNode,
    val targetNode: DelegateWrapper
) : (TraversalNode) -> TraversalAction {

    override fun invoke(value: TraversalNode): TraversalAction {
        // Assumes every visited node is a DragTargetNode.
        val dragTarget = value as DragTargetNode
        val dragTargets =
            ((NodeOwnerLookup.requireOwner(eventWrapper) as DragHandler).dragAndDropManager as DragListenerManager).dragTargets
        // Only nodes registered with the owner's drag manager can receive the drop.
        if (dragTargets.contains(dragTarget)) {
            val event = targetNode.dragEvent as DragEvent
            if (ConnectivityOwner.containsPosition(dragTarget, OffsetPacker.pack(event.x, event.y))) {
                // The first node under the pointer wins; cancelling stops later nodes from
                // replacing it.
                dragEvent.element = value
                return TraversalAction.CancelTraversal
            }
        }
        return TraversalAction.ContinueTraversal
    }
}
