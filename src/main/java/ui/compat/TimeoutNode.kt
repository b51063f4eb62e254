package ui.compat

import okio.Timeout
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * A timeout that a watchdog thread enforces (okio's AsyncTimeout scheme, whose queue okio keeps
 * private): CompatSupport.scheduleTimeout puts it in a queue sorted by [timeoutAt], behind an empty
 * [head] node, and CompatSupport.awaitTimeout takes it out when its time has come; the
 * [TimeoutWatchdog] then calls [timedOut].
 */
open class TimeoutNode : Timeout() {

    /** [STATE_IDLE], [STATE_IN_QUEUE] or [STATE_TIMED_OUT]. */
    @JvmField
    var state = STATE_IDLE

    /** The node after this one in the queue. */
    @JvmField
    var next: TimeoutNode? = null

    /** When this times out, in System.nanoTime() terms. */
    @JvmField
    var timeoutAt = 0L

    /** Called on the watchdog thread once the time is up; does nothing unless overridden. */
    open fun timedOut() {
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_IN_QUEUE = 1
        const val STATE_TIMED_OUT = 2

        /** Guards the queue; the watchdog waits on [condition] for the head's time. */
        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition: Condition = lock.newCondition()

        /** How long the watchdog waits with an empty queue before it stops. */
        @JvmField
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)

        @JvmField
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /** The empty node in front of the queue; null while no watchdog runs. */
        @JvmField
        var head: TimeoutNode? = null
    }
}
