/*
 * Names each thread from a shared counter starting at 1, with the daemon flag choosing the prefix:
 * the first thread with daemon true is WM.task-1.
 */
package work

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkerThreadFactory(val daemon: Boolean) : ThreadFactory {
    val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            StringBuilder(if (daemon) "WM.task-" else "androidx.work-")
                .append(threadCount.incrementAndGet())
                .toString(),
        )
    }
}
