package rpc

/** The time by which an RPC must finish, on the system's nano clock. */
class CallDeadline(private val deadlineNanos: Long) {
    fun isExpired(): Boolean = System.nanoTime() - deadlineNanos >= 0
}
