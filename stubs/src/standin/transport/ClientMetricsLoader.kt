// Stand-in for Firebase's data transport SQLiteEventStore.loadClientMetrics cursor callback (runtime
// persistence): reads the rows (log_source, reason, events_dropped_count) of log_event_dropped, groups
// them by log source into [metrics], and fills [builder] with them, the time window since the last
// upload, the store's size and the app namespace.
package standin.transport

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

class ClientMetricsLoader(
    private val store: SQLiteEventStore,
    private val metrics: MutableMap<Any?, Any?>,
    private val builder: ClientMetricsBuilder,
) : (Cursor) -> ClientMetrics {

    override fun invoke(cursor: Cursor): ClientMetrics {
        while (cursor.moveToNext()) {
            val logSource = cursor.getString(0)
            val reason = LogEventDropped.Reason.forNumber(cursor.getInt(1))
            val count = cursor.getLong(2)
            @Suppress("UNCHECKED_CAST")
            val dropped = metrics.getOrPut(logSource) { ArrayList<LogEventDropped>() } as MutableList<LogEventDropped>
            dropped.add(LogEventDropped(count, reason))
        }
        for ((logSource, dropped) in metrics) {
            @Suppress("UNCHECKED_CAST")
            builder.f0.add(LogSourceMetrics(logSource as String, dropped as List<LogEventDropped>))
        }
        builder.Z = TimeWindow(store.lastMetricsUploadMs(), store.Y.time)
        builder.g0 = store.globalMetrics()
        builder.Y = store.packageName
        return builder.build()
    }
}
