package app.parking2

import xb.H_2

class SessionStatusLambda(
    private val owner: TagOrderRepository
) : suspend (H_2) -> Any? {

    override suspend fun invoke(scope: H_2): Any? {
        // Delegates to owner.orderTag with the request from the current params.
        return owner.orderTag(owner.params().request)
    }
}
