/*
 * Runs when a waiter is cancelled and gives its value back: mode 0 releases it directly, and any
 * other mode first writes it into impl through updater.
 */
package app.semaphore

class SemaphoreCancellationHandler(
    private val impl: SemaphoreImpl,
    private val waiter: SemaphoreWaiter,
    private val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> impl.release(waiter.value)

            else -> {
                // Restore the waiter's value before releasing it
                SemaphoreImpl.updater.set(impl, waiter.value)
                impl.release(waiter.value)
            }
        }
    }
}
