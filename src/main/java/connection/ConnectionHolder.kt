package connection

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A pending connection whose [listener] is signalled once the task it waits for completes; the
 * waiting side blocks in [Signal.await].
 */
class ConnectionHolder {
    @JvmField
    val listener = Signal()

    class Signal {
        private val latch = CountDownLatch(1)

        fun signal() {
            latch.countDown()
        }

        fun await(timeout: Long, unit: TimeUnit): Boolean = latch.await(timeout, unit)
    }
}
