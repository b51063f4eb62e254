// Stand-in for Firebase's data transport LogEventDropped (runtime firebase transport): how many events
// of one log source were dropped, and why (the reasons keep the transport's numbers).
package standin.transport

class LogEventDropped(val eventsDroppedCount: Long, val reason: Reason) {
    enum class Reason(val number: Int) {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        companion object {
            @JvmStatic
            fun forNumber(number: Int): Reason = values().firstOrNull { it.number == number } ?: REASON_UNKNOWN
        }
    }
}

/** The dropped events of one log source. */
class LogSourceMetrics(val logSource: String, val logEventDropped: List<LogEventDropped>)

/** The time window the client metrics cover. */
class TimeWindow(val startMs: Long, val endMs: Long)

/** The event store's size against its limit. */
class GlobalMetrics(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)
