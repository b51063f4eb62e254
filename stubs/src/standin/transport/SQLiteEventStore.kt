// Stand-in for Firebase's data transport SQLiteEventStore (runtime persistence), as the app's shrunk
// copy of the library reads it: the database of events waiting for upload, their transport contexts,
// the counts of dropped events and the time of the last metrics upload. Members keep the copy's
// names: [d] opens the database, [Y] is the wall clock, [f0] the store's config, [q] records dropped
// events and [u] runs a function on a cursor and closes it.
package standin.transport

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.runtime.time.Clock
import java.io.File

class SQLiteEventStore(
    context: Context,
    @JvmField val Y: Clock,
    @JvmField val f0: EventStoreConfig,
) {
    /** The package whose metrics this store keeps: the client metrics' app namespace. */
    val packageName: String = context.packageName

    private val helper = object : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT, next_request_ms INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))")
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)")
            db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf<Any>(Y.time))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    fun d(): SQLiteDatabase = helper.writableDatabase

    /** Adds [count] events of [logSource] dropped for [reason] to the stored counts. */
    fun q(count: Int, reason: LogEventDropped.Reason, logSource: String) {
        val database = d()
        database.beginTransaction()
        try {
            val args = arrayOf(logSource, reason.number.toString())
            val exists = u(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) { it.count > 0 }
            if (exists) {
                database.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf<Any>(count, logSource, reason.number)
                )
            } else {
                database.execSQL(
                    "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    arrayOf<Any>(logSource, reason.number, count)
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** When the client metrics were last uploaded (or the store was made). */
    fun lastMetricsUploadMs(): Long =
        u(d().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf())) {
            if (it.moveToNext()) it.getLong(0) else 0L
        }

    /** The store's size on disk against its limit. */
    fun globalMetrics(): GlobalMetrics = GlobalMetrics(File(d().path).length(), f0.maxStorageSizeInBytes)

    companion object {
        const val DB_NAME = "com.google.android.datatransport.events"

        @JvmStatic
        fun <T> u(cursor: Cursor, function: (Cursor) -> T): T {
            try {
                return function(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
