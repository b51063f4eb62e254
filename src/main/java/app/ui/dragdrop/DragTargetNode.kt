/*
 * Compose modifier node that routes drag-and-drop callbacks to the child drag target under the
 * pointer. dropTarget holds that child, and drag start, enter, drop and exit are forwarded to it.
 * dragLocationChanged re-resolves the target on each move, keeping the old one while the position
 * stays inside it and otherwise searching the descendants with FindDropTargetLambda. When the
 * target changes, the new one gets enter and the old one gets exit; onReset clears the reference.
 */
package app.ui.dragdrop

import android.view.DragEvent
import androidx.compose.ui.draganddrop.DragAndDropEvent as DelegateWrapper
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.node.TraversableNode as TraversalNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.Modifier.Node as ModifierNodeBase
import kotlin.jvm.internal.Ref

class DragTargetNode : ModifierNodeBase(), TraversalNode, DragTarget {

    var dropTarget: DragTarget? = null

    fun dragStarted(event: DelegateWrapper): Boolean {
        dropTarget?.let {
            return (it as DragTargetNode).dragStarted(event)
        }
        // With no current target the drag start reports false.
        return false
    }

    fun dragEntered(event: DelegateWrapper) {
        dropTarget?.let { (it as DragTargetNode).dragEntered(event) }
    }

    fun dragExited(event: DelegateWrapper) {
        dropTarget?.let { (it as DragTargetNode).dragExited(event) }
        // Cleared after forwarding, so the next location change searches afresh and fires enter
        // again.
        dropTarget = null
    }

    fun dragLocationChanged(event: DelegateWrapper) {
        val prevDropTarget: DragTarget? = dropTarget
        val dragTarget: DragTarget? =
            if (prevDropTarget != null && (event.toAndroidDragEvent() as DragEvent).let {
                    ConnectivityOwner.containsPosition(prevDropTarget, Offset(it.x, it.y))
                }) {
                prevDropTarget
            } else if (!node.isAttached) {
                null
            } else {
                val dragEvent: Ref.ObjectRef<TraversalNode?>
                dragEvent = Ref.ObjectRef<TraversalNode?>()
                // The search stops at the first match, so that descendant becomes the candidate.
                traverseDescendants(FindDropTargetLambda(dragEvent, this, event))
                dragEvent.element as DragTarget?
            }
        // A new target with none before: enter it, then deliver the current position.
        if (dragTarget != null && prevDropTarget == null) {
            val target = dragTarget as DragTargetNode
            target.dragEntered(event)
            target.dragLocationChanged(event)
        } else if (dragTarget == null && prevDropTarget != null) {
            (prevDropTarget as DragTargetNode).dragExited(event)
        } else if (dragTarget != prevDropTarget) {
            // Switching targets: the new one is entered before the old one exits.
            if (dragTarget != null) {
                val target = dragTarget as DragTargetNode
                target.dragEntered(event)
                target.dragLocationChanged(event)
            }
            prevDropTarget?.let { (it as DragTargetNode).dragExited(event) }
        } else {
            // Same target, or still none: only the move is forwarded.
            dragTarget?.let { (it as DragTargetNode).dragLocationChanged(event) }
        }
        dropTarget = dragTarget
    }

    fun dragDropped(event: DelegateWrapper) {
        dropTarget?.let { (it as DragTargetNode).dragDropped(event) }
    }

    override val traverseKey: Any get() {
        return ActiveStateValue.value
    }

    override fun onReset() {
        dropTarget = null
    }

}
