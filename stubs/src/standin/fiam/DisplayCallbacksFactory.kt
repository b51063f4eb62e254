// Stand-in for Firebase In-App Messaging's DisplayCallbacksFactory (internal), as the app's shrunk
// copy of the library reads it: the seven collaborators that each message's DisplayCallbacksImpl gets.
// [a] impression storage, [b] clock, [c] schedulers, [d] rate limiter, [e] app-foreground rate limit,
// [f] metrics logger, [g] data collection helper. Only the impression storage and the clock do work
// here; there is no rate limiting, scheduling or metrics upload.
package standin.fiam

class DisplayCallbacksFactory {
    @JvmField val a: ImpressionStorage = ImpressionStorage()
    @JvmField val b: () -> Long = { System.currentTimeMillis() }
    @JvmField val c: Any? = null
    @JvmField val d: Any? = null
    @JvmField val e: Any? = null
    @JvmField val f: Any? = null
    @JvmField val g: Any? = null
}

/** The campaigns whose message was shown, with the time it was first shown. */
class ImpressionStorage {
    private val impressions = LinkedHashMap<String, Long>()

    @Synchronized
    fun storeImpression(campaignId: String, timeMillis: Long) {
        impressions.putIfAbsent(campaignId, timeMillis)
    }
}
