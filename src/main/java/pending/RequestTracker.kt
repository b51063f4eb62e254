package pending

/** The requests in flight, by key; guarded by the map itself. */
class RequestTracker {
    @JvmField
    val pendingRequests = HashMap<String, Any?>()
}
