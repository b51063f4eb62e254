/*
 * Routes many single-method callback interfaces through one class: each instance holds an integer
 * kind and an untyped target fixed at construction, and each overridden method casts target to the
 * type that method needs. Methods with several branches choose one by kind, so a kind must be
 * paired with a target of the matching type or the cast throws ClassCastException. accept,
 * onImageClose, send, removeSelfListener, onFragmentResult, then and apply never read kind. Apart
 * from the two final fields, no state is held between calls.
 */
package app.camera.internal

import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.mobility.GoFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.actions.ActionCallback
import app.homeactions.GoLocationCallback
import app.homeactions.GoResultHandler
import app.map.MapFragmentUpdater
import app.map.events.SaveTripDuration as PauseTimer
import app.map.events.ResumeTripTimer as ResumeTimer
import app.results.ResultCallback
import androidx.camera.core.ForwardingImageProxy.OnImageCloseListener
import standin.camera.ImageReaderNode
import androidx.camera.core.ImageProxy
import standin.transport.Logging as T4_2
import androidx.camera.core.Logger
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import io.reactivex.functions.Consumer
import standin.camera.CompleterFuture
import standin.camera.SurfaceOutputImpl
import standin.camera.TextureViewImplementation
import standin.compose.SnapshotObservers
import standin.fiam.DisplayCallbacksImpl
import standin.fiam.TriggeredInAppMessage
import standin.transport.CctHttpRequest
import standin.transport.CctHttpResponse
import standin.transport.CctTransportBackend
import standin.transport.ClientMetricsBuilder
import standin.transport.ClientMetricsLoader
import standin.transport.CriticalSection
import standin.transport.EventTransformer
import standin.transport.LogEventDropped
import standin.transport.LogResponse
import standin.transport.PriorityMapping
import standin.transport.SQLiteEventStore
import standin.transport.TransportContext
import standin.transport.Uploader
import standin.transport.WorkInitializer

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it works on.
 */
class MultiTaskHandler : OnImageCloseListener, ImageReaderProxy.OnImageAvailableListener, SuccessContinuation<Any?, Any?>, ComponentFactory<Any?>, OnCompleteListener<Any?>, EventTransformer<Any?, Any?>, OnSuccessListener<Any?>, CriticalSection<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<Any?, Any?>, Consumer<Any?>, FragmentResultListener {
    /**
     * Read by transform, onImageAvailable, onSuccess, execute, create, onComplete and
     * attachCompleter; a value matching none of a method's listed cases takes that method's else
     * branch.
     */
    @JvmField
    val kind: Int

    /**
     * Never null-checked here; each method casts it directly, so a wrong type fails at the first
     * call rather than at construction.
     */
    @JvmField
    val target: Any?

    constructor(function: Function2<*, *, *>) {
        // Kind 7 is not a listed case in any when, so an instance built this way always takes the
        // else branch of every dispatching method.
        kind = 7
        target = function
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shows the triggered message only when a display component is registered; with none set, the
     * message is dropped and nothing else happens.
     */
    override fun accept(o: Any?) {
        val triggered = o as TriggeredInAppMessage
        val owner = target as FirebaseInAppMessaging
        val display = owner.messageDisplayComponent
        if (display != null) {
            val message = triggered.a
            val deps = owner.displayCallbacksFactory
            // The callbacks object combines the seven fields of the owner's factory with this
            // message and triggered.b.
            display.displayMessage(
                message,
                DisplayCallbacksImpl(
                    deps.a,
                    deps.b,
                    deps.c,
                    deps.d,
                    deps.e,
                    deps.f,
                    deps.g,
                    message,
                    triggered.b
                )
            )
        }
    }

    /**
     * Kind 8 encodes the session event to a string, logs it at debug level and returns its bytes;
     * any other kind applies target as a one-argument function and casts the result to
     * ProcessCameraProvider.
     */
    override fun transform(o: Any?): Any? {
        return when (kind) {
            8 -> {
                val event = o as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event: " + encoded)
                // Kotlin's String.toByteArray() encodes as UTF-8.
                encoded.toByteArray()
            }

            else -> (target as (Any?) -> Any?)(o) as ProcessCameraProvider
        }
    }

    /**
     * Kind 1 increments Z while holding the monitor of X and only then hands the reader to f, so
     * the increment is visible before f runs; other kinds drain one image.
     */
    override fun onImageAvailable(reader: ImageReaderProxy) {
        when (kind) {
            1 -> {
                val proxy = target as ImageReaderNode
                synchronized(proxy.X) {
                    proxy.Z++
                }
                proxy.f(reader)
            }

            else -> {
                try {
                    // Closing an image nobody asked for returns its buffer to the reader; left
                    // open, it would keep occupying one of the reader's limited image slots.
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        Logger.w(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: " + image
                        )
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                    // Ignored.
                }
            }
        }
    }

    /**
     * Kinds 14 and 26 both go to an ActionCallback; any kind not listed, including 9's neighbours
     * such as 10 or 13, treats target as a ResultCallback.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            9 -> {
                (target as MapFragmentUpdater).invoke(o)
            }

            11 -> {
                (target as GoResultHandler).invoke(o)
            }

            12 -> {
                (target as GoLocationCallback).invoke(o)
            }

            14 -> {
                (target as ActionCallback).invoke(o)
            }

            26 -> {
                (target as ActionCallback).invoke(o)
            }

            else -> {
                (target as ResultCallback).invoke(o)
            }
        }
    }

    /**
     * Every branch runs its database work inside one transaction: endTransaction sits in finally,
     * and setTransactionSuccessful is reached only when no exception was thrown, so a failure
     * rolls the whole branch back.
     */
    override fun execute(): Any? {
        val owner = target
        return when (kind) {
            15 -> {
                // Kind 15 clears the dropped-event rows and records store.Y.time as
                // last_metrics_upload_ms in the same transaction, so both changes commit together
                // or not at all.
                val store = (owner as Uploader).i
                val database = store.d()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.Y.time
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            // Kind 16 resets the builder's fields, then reads every row of log_event_dropped; the
            // result is whatever SQLiteEventStore.u returns for that cursor and a
            // ClientMetricsLoader over store, map and builder, cast to ClientMetrics.
            16 -> {
                val store = owner as SQLiteEventStore
                val builder = ClientMetricsBuilder()
                builder.Z = null
                builder.f0 = ArrayList()
                builder.g0 = null
                builder.Y = ""
                val map = HashMap<Any?, Any?>()
                val database = store.d()
                database.beginTransaction()
                val result: ClientMetrics
                try {
                    result = SQLiteEventStore.u(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        ClientMetricsLoader(store, map, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                result
            }

            // Kind 17 drops old events: if store.Y.time is 1,000,000 and store.f0.d is 600,000,
            // the cutoff is 400,000, and rows with timestamp_ms below it are counted per transport
            // and then deleted.
            17 -> {
                val store = owner as SQLiteEventStore
                val cutoff = store.Y.time - store.f0.d
                val database = store.d()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // Counting before the delete, inside the same transaction, makes the reported
                    // drop counts describe exactly the rows that are removed.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // store.q is called once per transport_name group, with that group's
                            // count and reason MESSAGE_TOO_OLD.
                            store.q(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // Reusing args applies the identical cutoff to the delete; the returned row
                    // count becomes the result of execute.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                deleted
            }

            else -> {
                // The else branch collects each distinct transport context that has at least one
                // event row (joined on context_id) and schedules each one afterwards.
                val scheduler = owner as WorkInitializer
                val database = scheduler.b.d()
                database.beginTransaction()
                val contexts: ArrayList<Any?>
                try {
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = TransportContext.builder()
                            builder.E(cursor.getString(1))
                            builder.f0 = PriorityMapping.valueOf(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Null extras stay null; otherwise the stored text is Base64-decoded
                            // with flag 0, the default alphabet.
                            builder.Z = if (extras == null) null else Base64.decode(extras, 0)
                            contexts.add(builder.n())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs only after the transaction has ended, so the database
                // transaction is not held open while scheduler.c.schedule runs; each context gets
                // arguments 1 and false.
                for (context in contexts) {
                    scheduler.c.schedule(context as TransportContext, 1, false)
                }
                null
            }
        }
    }

    /**
     * Forwards to target unchanged; kind is ignored.
     */
    override fun onImageClose(proxy: ImageProxy) {
        (target as OnImageCloseListener).onImageClose(proxy)
    }

    /**
     * Posts a gzip-compressed JSON body with a 30-second connect timeout and backend.g as read
     * timeout. Connection and encoding failures while writing become 500 or 400 responses, a 301,
     * 302 or 307 returns the Location URL, and only a 200 carries nextRequestWaitMillis from the
     * parsed body.
     */
    @Throws(IOException::class)
    fun send(data: Any?): CctHttpResponse {
        val request = data as CctHttpRequest
        val backend = target as CctTransportBackend
        val url = request.a
        val requestTag = T4_2.c("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 30000
        conn.readTimeout = backend.g
        conn.doOutput = true
        // With automatic redirects off, a redirect status reaches the code below instead of being
        // followed silently.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.2.0 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection's output stream;
            // closing GZIPOutputStream writes its trailer, so the body is complete before the
            // status is read.
            conn.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val encoder = backend.a
                    val body = request.b
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    encoder.encode(body, writer)
                    writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they are
            // caught ahead of the generic IOException branch and yield 500 instead of 400.
            T4_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctHttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            T4_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctHttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            T4_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctHttpResponse(400, null, 0L)
        } catch (e: IOException) {
            T4_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctHttpResponse(400, null, 0L)
        }
        // Failures from here on are not caught and leave the method as IOException, as its @Throws
        // declares.
        val responseCode = conn.responseCode
        val statusTag = T4_2.c("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        T4_2.a("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        T4_2.a(
            "CctTransportBackend", "Content-Encoding: %s",
            conn.getHeaderField("Content-Encoding")
        )
        // A 307 with a Location header, for example, returns code 307, that URL and a wait of 0,
        // leaving the caller to retry at the new address.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val newUrl = URL(conn.getHeaderField("Location"))
            return CctHttpResponse(responseCode, newUrl, 0L)
        }
        // Any other non-200 status, such as 404 or 503, is returned with no URL and a wait of 0.
        if (responseCode != 200) {
            return CctHttpResponse(responseCode, null, 0L)
        }
        // The response is decompressed only when its Content-Encoding header is exactly gzip; use
        // closes both streams even if JSON parsing throws.
        conn.inputStream.use { inputStream ->
            val istr: InputStream =
                if ("gzip" == conn.getHeaderField("Content-Encoding")) GZIPInputStream(
                    inputStream
                )
                else inputStream
            istr.use { istr2 ->
                val response = LogResponse.fromJson(
                    BufferedReader(InputStreamReader(istr2))
                )
                return CctHttpResponse(responseCode, null, response.nextRequestWaitMillis)
            }
        }
    }

    /**
     * Holding the lock on SnapshotObservers.b, replaces g with a filtered copy lacking the first
     * entry equal to target by ==; if there is no match, an unchanged copy is assigned.
     */
    fun removeSelfListener() {
        val listener = target
        synchronized(SnapshotObservers.b) {
            var removed = false
            // Drops only the first matching entry.
            SnapshotObservers.g = SnapshotObservers.g!!.filter {
                if (!removed && it == listener) {
                    removed = true
                    return@filter false
                }
                true
            }
        }
    }

    /**
     * Kind 5 returns target itself as the component instance; kind 22 and every other kind
     * delegate to the matching registrar's factory method with the container.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            5 -> target
            22 -> (target as FirebaseInAppMessagingRegistrar).providesFirebaseInAppMessaging(container)
            else -> (target as FirebaseInAppMessagingDisplayRegistrar).buildFirebaseInAppMessagingUI(
                container
            )
        }
    }

    /**
     * Bundle.getBoolean yields false for a missing key, so a result without pauseTimer sends
     * ResumeTimer.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val ctrl = target as GoFragment
        if (bundle.getBoolean("pauseTimer")) ctrl.goViewModel.onEvent(
            PauseTimer
        ) else ctrl.goViewModel.onEvent(
            ResumeTimer
        )
    }

    /**
     * Kind 6 stores the ReviewInfo when the task succeeded and null otherwise; task.result is read
     * only on success. Other kinds close the image on completion regardless of outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            6 -> {
                val mainActivity = target as MainActivity
                mainActivity.reviewInfo = if (task.isSuccessful) task.result as ReviewInfo else null
            }

            else -> ((target as ImageProxy).close())
        }
    }

    /**
     * Stores the completer on target so that object can later complete the future; the returned
     * string serves only as a debug label for that future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            19 -> {
                val future = target as CompleterFuture
                future.p = completer
                "SettableFuture hashCode: " + future.hashCode()
            }

            20 -> {
                (target as SurfaceOutputImpl).m0 = completer
                "SurfaceOutputImpl close future complete"
            }

            else -> {
                (target as TextureViewImplementation).k.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Ignores o and returns an already completed task holding target.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(target as ConfigContainer)
    }

    /**
     * Applies target as a one-argument function and casts its result to a future; kind is ignored.
     */
    override fun apply(o: Any?): ListenableFuture<Any?> {
        return (target as (Any?) -> Any?)(o) as ListenableFuture<Any?>
    }

}
