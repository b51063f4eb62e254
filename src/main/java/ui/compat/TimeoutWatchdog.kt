package ui.compat

import kotlin.concurrent.withLock

/**
 * The thread that times out the nodes of the [TimeoutNode] queue, one after another as their time
 * comes; it stops once the queue stayed empty for the idle timeout.
 */
class TimeoutWatchdog(name: String) : Thread(name) {

    override fun run() {
        while (true) {
            try {
                var timedOut: TimeoutNode?
                TimeoutNode.lock.withLock {
                    timedOut = CompatSupport.awaitTimeout()
                    // The head back means the queue was idle: this watchdog ends, and the next
                    // schedule starts a new one.
                    if (timedOut === TimeoutNode.head) {
                        TimeoutNode.head = null
                        return
                    }
                }
                timedOut?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
