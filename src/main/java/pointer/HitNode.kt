/*
 * Delivers each pointer event to one modifier node and the nodes hit under it. For each event,
 * buildCache must run first: it collects this node's changes and its size, which both dispatch
 * methods read. dispatchMainEventPass then sends the Initial pass down the tree and the Main pass
 * back up. dispatchFinalEventPass sends Final down and clears the collected changes. cleanUpHits
 * then drops pointers that are no longer pressed, and the parent's loop removes children left with
 * no pointers.
 */
package pointer

import androidx.collection.MutableLongList
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.IntSize
import events.PointerEventData
import layout.LayoutCoords
import longmap.GrowableList
import longmap.SparseLongMap
import modifier.ModifierNode

/**
 * One modifier node on the hit path of the pointers in [pointerIds]. An event goes to it in three
 * passes: Initial (before its children), Main (after them) and Final.
 */
class HitNode(@JvmField val modifierNode: ModifierNode) : HitNodeParent() {
    @JvmField
    val pointerIds = MutableLongList()

    /** Whether the last pointer event was inside the node. */
    @JvmField
    var isIn = true

    /**
     * Filled by buildCache with this node's changes; both passes read it, and the final pass
     * empties it.
     */
    private val relevantChanges = ArrayList<PointerInputChange>()
    /**
     * Node size from the last buildCache, passed to onPointerEvent as the bounds.
     */
    private var bounds = IntSize.Zero

    override fun buildCache(
        changes: SparseLongMap,
        parentCoordinates: LayoutCoords,
        event: PointerEventData,
        isInBounds: Boolean,
    ): Boolean {
        relevantChanges.clear()
        if (!modifierNode.isAttached) {
            return true
        }
        for (index in 0 until pointerIds.size) {
            // Pointers with no change in this event are skipped.
            val change = changes.get(pointerIds[index]) ?: continue
            relevantChanges.add(change)
        }
        val coordinates = modifierNode.requireLayoutCoordinates()
        bounds = coordinates.size
        // Children measure against this node's coordinates, not the parent's.
        val childChanged = super.buildCache(changes, coordinates, event, isInBounds)
        // For example, a node whose own pointers have no changes still returns true when a child
        // has one.
        return relevantChanges.isNotEmpty() || childChanged
    }

    fun dispatchMainEventPass(event: PointerEventData, isInBounds: Boolean): Boolean {
        if (relevantChanges.isEmpty() || !modifierNode.isAttached) {
            return false
        }
        // A copy, so the event keeps its changes after the final pass clears the list.
        val pointerEvent = PointerEvent(ArrayList(relevantChanges))
        val node = modifierNode as? PointerInputModifierNode
        node?.onPointerEvent(pointerEvent, PointerEventPass.Initial, bounds)
        // onPointerEvent may detach the node; this check then skips its children and its Main
        // pass.
        if (modifierNode.isAttached) {
            // Each child finishes both its Initial and Main passes before the next child starts,
            // so the order is: parent Initial, each child's subtree, then parent Main.
            for (index in 0 until children.size) {
                (children[index] as HitNode).dispatchMainEventPass(event, isInBounds)
            }
        }
        if (modifierNode.isAttached) {
            node?.onPointerEvent(pointerEvent, PointerEventPass.Main, bounds)
        }
        return true
    }

    fun dispatchFinalEventPass(event: PointerEventData): Boolean {
        if (relevantChanges.isEmpty()) {
            return false
        }
        if (modifierNode.isAttached) {
            (modifierNode as? PointerInputModifierNode)
                ?.onPointerEvent(PointerEvent(ArrayList(relevantChanges)), PointerEventPass.Final, bounds)
            for (index in 0 until children.size) {
                (children[index] as HitNode).dispatchFinalEventPass(event)
            }
        }
        // Once emptied, a further Final pass returns false until buildCache runs again.
        relevantChanges.clear()
        return true
    }

    /** Forgets [pointerId] here (and below) unless this node is on its new hit path [hitNodes]. */
    fun removeInvalidPointerIds(pointerId: Long, hitNodes: GrowableList) {
        if (pointerIds.contains(pointerId) && !hitNodes.contains(this)) {
            pointerIds.remove(pointerId)
        }
        for (index in 0 until children.size) {
            (children[index] as HitNode).removeInvalidPointerIds(pointerId, hitNodes)
        }
    }

    /** Pointers that went up (or vanished) leave the node; then its children are cleaned up. */
    override fun cleanUpHits(event: PointerEventData) {
        // Walks from the end so that removeAt does not shift the indices still to visit.
        var index = pointerIds.size - 1
        while (index >= 0) {
            val change = event.changes.get(pointerIds[index])
            // A pointer with no change in this event counts as released.
            if (change == null || !change.pressed) {
                pointerIds.removeAt(index)
            }
            index--
        }
        super.cleanUpHits(event)
    }
}
