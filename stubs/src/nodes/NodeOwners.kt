// Stand-in for compose-ui's requireOwner() on a modifier node (internal there): the owner of the
// node that DispatchingLambda kind 22 asks for its GraphicsContext.
package nodes

import layers.LayerNode

object NodeOwners {
    @JvmStatic
    fun requireOwner(node: LayerNode): Any = node.owner
}
