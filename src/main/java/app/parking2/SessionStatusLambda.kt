/*
 * Suspend function object that orders a tag by calling its owner's orderTag with the request from
 * the owner's TagOrderParams; the scope goes unused.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class SessionStatusLambda(
    private val owner: TagOrderRepository
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.orderTag(owner.params<TagOrderParams>().request)
    }
}
