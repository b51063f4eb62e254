package threads

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Makes threads that run at a background priority: [kind] 2 the lowest (Process.THREAD_PRIORITY_BACKGROUND). */
class PriorityThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val priority = if (kind == 2) Process.THREAD_PRIORITY_BACKGROUND else Process.THREAD_PRIORITY_DEFAULT
        return Thread({
            Process.setThreadPriority(priority)
            runnable.run()
        }, "holder-background-$kind")
    }
}
