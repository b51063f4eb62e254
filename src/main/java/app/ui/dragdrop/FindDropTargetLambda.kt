/*
 * Traversal callback that finds the first descendant that is registered with the host view's
 * drag-and-drop manager and contains the current drag position. It stores that node in the shared
 * ref and stops the walk.
 */
package app.ui.dragdrop

import android.view.DragEvent
import androidx.compose.ui.draganddrop.DragAndDropEvent as DelegateWrapper
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.node.requireView
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalAction
import androidx.compose.ui.node.TraversableNode as TraversalNode
import androidx.compose.ui.geometry.Offset
import app.ui.listeners.DragHandler
import app.ui.listeners.DragListenerManager
import kotlin.jvm.internal.Ref

class FindDropTargetLambda(
    val dragEvent: Ref.ObjectRef<TraversalNode?>,
    val eventWrapper: DragTargetNode,
    val targetNode: DelegateWrapper
) : (TraversalNode) -> TraversalAction {

    override fun invoke(value: TraversalNode): TraversalAction {
        val dragTarget = value as DragTargetNode
        // The registered target set comes from the host view, so an unregistered node is passed
        // over even when it lies under the pointer.
        val dragTargets =
            ((eventWrapper.requireView() as DragHandler).dragAndDropManager as DragListenerManager).dragTargets
        if (dragTargets.contains(dragTarget)) {
            // The position is read from the platform DragEvent's x and y.
            val event = targetNode.toAndroidDragEvent() as DragEvent
            if (ConnectivityOwner.containsPosition(dragTarget, Offset(event.x, event.y))) {
                dragEvent.element = value
                // CancelTraversal ends the search at the first hit, so when targets overlap, the
                // one earlier in traversal order wins.
                return TraversalAction.CancelTraversal
            }
        }
        return TraversalAction.ContinueTraversal
    }
}
