package pointer

import events.PointerEventData
import layout.LayoutCoords
import longmap.GrowableList
import longmap.SparseLongMap

/** A node of the pointer hit path: its [children] are the modifier nodes hit under it. */
open class HitNodeParent {
    @JvmField
    val children = GrowableList()

    /** Prepares each child for an event; true when any of them has changes to dispatch. */
    open fun buildCache(
        changes: SparseLongMap,
        parentCoordinates: LayoutCoords,
        event: PointerEventData,
        isInBounds: Boolean,
    ): Boolean {
        var changed = false
        for (index in 0 until children.size) {
            changed = (children[index] as HitNode).buildCache(changes, parentCoordinates, event, isInBounds) || changed
        }
        return changed
    }

    /** After an event: drops the children that no pointer hits any more. */
    open fun cleanUpHits(event: PointerEventData) {
        var index = children.size - 1
        while (index >= 0) {
            val child = children[index] as HitNode
            child.cleanUpHits(event)
            if (child.pointerIds.isEmpty()) {
                children.removeAt(index)
            }
            index--
        }
    }
}
