package app.nodes

import app.interop.FocusGroupNode

/**
 * Reaches the Compose host of a focus group node.
 */
object NodeHelper {

    /** The host (an OwnerView, and a View) that the node belongs to. */
    fun requireOwner(node: FocusGroupNode): Any = node.owner
}
