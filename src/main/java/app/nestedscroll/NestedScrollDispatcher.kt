package app.nestedscroll

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Velocity

/**
 * Passes fling velocities on to the nearest attached ancestor [NestedScrollNode]
 * and gives access to the coroutine scope of the nested scroll.
 */
class NestedScrollDispatcher {
    /**
     * Until parentNode is set, both dispatch methods return a zero velocity.
     */
    @PublishedApi
    internal var parentNode: NestedScrollNode? = null

    /**
     * Dispatches the post fling to the nearest ancestor node. Returns a zero
     * velocity when the node is not attached or has no ancestor.
     */
    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Read once so the attachment check and the ancestor lookup use the same node.
        val node = parentNode
        var parent: NestedScrollNode? = null
        if (node != null && node.isAttached) {
            parent = node.findNearestAncestor() as NestedScrollNode?
        }
        return if (parent == null) Velocity.Zero else parent.onPostFling(consumed, available)
    }

    /**
     * Dispatches the pre fling to the nearest ancestor node. Returns a zero
     * velocity when the node is not attached or has no ancestor.
     */
    suspend fun dispatchPreFling(available: Velocity): Velocity {
        val node = parentNode
        var parent: NestedScrollNode? = null
        if (node != null && node.isAttached) {
            parent = node.findNearestAncestor() as NestedScrollNode?
        }
        return if (parent == null) Velocity.Zero else parent.onPreFling(available)
    }

    /**
     * The default provider reads nestedScope at call time, so a later assignment of nestedScope is
     * seen without replacing the provider.
     */
    var scopeProvider: () -> CoroutineScope? = { nestedScope }

    var nestedScope: CoroutineScope? = null

    /**
     * Returns the coroutine scope given by [scopeProvider]; throws when no scope is available.
     */
    fun requireNestedScope(): CoroutineScope {
        // A null from the provider, including the default while nestedScope is unset, throws
        // instead of returning null.
        return scopeProvider() ?: throw IllegalStateException(
            "in order to access nested coroutine scope you need to attach " +
                "dispatcher to the `Modifier.nestedScroll` first."
        )
    }
}
