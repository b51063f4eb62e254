// Stand-in for Compose UI's internal NestedScrollNode (androidx.compose.ui.input.nestedscroll), the
// Modifier.Node of Modifier.nestedScroll: flings go to its connection and through its nearest
// nested-scroll ancestor. Only the members app.nestedscroll.NestedScrollDispatcher calls.
package app.nestedscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Velocity

class NestedScrollNode(var connection: NestedScrollConnection) : Modifier.Node(), TraversableNode {
    override val traverseKey: Any
        get() = TraverseKey

    private val parentNode: NestedScrollNode?
        get() = if (isAttached) findNearestAncestor() else null

    /** The parent consumes first; the connection gets what is left; both parts are consumed. */
    suspend fun onPreFling(available: Velocity): Velocity {
        val parentPreConsumed = parentNode?.onPreFling(available) ?: Velocity.Zero
        val selfPreConsumed = connection.onPreFling(available - parentPreConsumed)
        return parentPreConsumed + selfPreConsumed
    }

    /** The connection consumes first; the parent gets what is left; both parts are consumed. */
    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val selfConsumed = connection.onPostFling(consumed, available)
        val parentConsumed =
            parentNode?.onPostFling(consumed + selfConsumed, available - selfConsumed) ?: Velocity.Zero
        return selfConsumed + parentConsumed
    }

    private companion object TraverseKey
}
