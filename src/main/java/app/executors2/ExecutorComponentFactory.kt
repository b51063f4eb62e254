/*
 * Turns executors registered in an ActivityBinding into coroutine dispatchers, picking the
 * executor by an integer kind. The companion holds four shared instances with kinds 0 to 3. create
 * compares its own kind against those instances' kinds to choose a qualifier. It then casts the
 * looked-up object to Executor and wraps it with asCoroutineDispatcher.
 */
package app.executors2

import components.ComponentFactory
import components.Qualifier
import concurrent.BackgroundExecutor
import concurrent.BlockingExecutor
import concurrent.LightweightExecutor
import concurrent.UiExecutor
import kotlinx.coroutines.asCoroutineDispatcher
import registry.ActivityBinding
import java.util.concurrent.Executor

class ExecutorComponentFactory(
    val kind: Int
) : ComponentFactory {
    override fun create(container: ActivityBinding): Any {
        // Kind 0 gives the blocking executor, 1 the lightweight one and 2 the background one; 3
        // and any other value fall through to the UI executor.
        return when (kind) {
            backgroundExecutor.kind -> (container.get(Qualifier(
                BackgroundExecutor::class.java, Executor::class.java
            )) as Executor).asCoroutineDispatcher()
            blockingExecutor.kind -> (container.get(Qualifier(
                BlockingExecutor::class.java, Executor::class.java
            )) as Executor).asCoroutineDispatcher()
            lightweightExecutor.kind -> (container.get(Qualifier(
                LightweightExecutor::class.java, Executor::class.java
            )) as Executor).asCoroutineDispatcher()
            else -> (container.get(Qualifier(
                UiExecutor::class.java, Executor::class.java
            )) as Executor).asCoroutineDispatcher()
        }
    }

    companion object {
        val blockingExecutor = ExecutorComponentFactory(0)
        val lightweightExecutor = ExecutorComponentFactory(1)
        val backgroundExecutor = ExecutorComponentFactory(2)
        val uiExecutor = ExecutorComponentFactory(3)
    }
}
