package app.camera

/**
 * The capture sessions of one camera, oldest first, and those that are closing. Both sets are
 * guarded by [lock].
 */
class SessionRegistry {
    val lock = Any()

    @JvmField
    val sessions = ArrayList<SessionEntry>()

    val closingSessions = LinkedHashSet<SessionEntry>()

    /** A copy of the open sessions, oldest first, so callers can walk it without the lock. */
    fun getSessions(): ArrayList<SessionEntry> = synchronized(lock) { ArrayList(sessions) }
}
