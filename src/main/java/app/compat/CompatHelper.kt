/*
 * Bundles several unrelated callback roles into one class: typeface creation, a media data source,
 * module version selection, object factories, a HttpURLConnection-based request runner, and a text
 * deletion helper for input connections. A request flows from performRequest to applyHttpMethod,
 * which may call writeRequestBody, and the response headers are then converted by toHeaderList.
 * Headers must be set before the method and body are applied, and the body must be written before
 * the response code is read. The companion helpers are static and share no state. The only
 * instance state is kind, which changes nothing but toString.
 */
package app.compat

import android.content.Context
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection

import app.compose.lambdas.FontCallback

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.android.volley.toolbox.HttpResponse
import com.android.volley.Request

import androidx.compose.ui.text.font.FontFamily
import font.FontProvider
import font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import media.MetadataSource
import com.google.firebase.components.ComponentFactory as AnalyticsFactory
import com.google.gson.internal.ObjectConstructor
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult as ResolveResult
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy as FontSourceResolver
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions as ResourceResolver
import com.google.firebase.components.ComponentContainer as ActivityBinding
import android.view.inputmethod.InputConnection as EditorConnection
import androidx.emoji2.text.EmojiSpan
import com.android.volley.Header
import com.google.mlkit.common.sdkinternal.MlKitThreadPool

/**
 * kind is read only by toString; every other member behaves the same for any value.
 */
open class CompatHelper(val kind: Int): FontCallback, MetadataSource,
    AnalyticsFactory<Any>, ObjectConstructor<Any>, FontSourceResolver, FontProvider {
    override fun onResult(result: Any?) {
    }

    override fun setDataSource(
        retriever: MediaMetadataRetriever,
        surfaceHandle: Any
    ) {
        // The handle must be a ParcelFileDescriptor; any other type fails the cast with
        // ClassCastException before the retriever is touched.
        retriever.setDataSource((surfaceHandle as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * The family argument is not consulted: every call builds from the sans-serif family with the
     * requested weight and italic flags.
     */
    override fun createFamilyTypeface(
        family: FontFamily,
        weight: FontWeight,
        italic: Int
    ): Typeface {
        return createTypeface("sans-serif", weight, italic)
    }

    /**
     * Passing a null family lets createTypeface return Typeface.DEFAULT directly in the plain
     * Normal-weight case.
     */
    override fun createDefaultTypeface(weight: FontWeight, italic: Int): Typeface =
        createTypeface(null, weight, italic)

    /**
     * Ignores the container and returns a new MlKitThreadPool on each call.
     */
    override fun create(remoteConfigContainer: ActivityBinding): Any =
        MlKitThreadPool()

    override fun selectModule(context: Context, fontFamily: String, resolver: ResourceResolver): ResolveResult {
        val result = ResolveResult()
        // The local version is read first, and the remote lookup's last argument is true only when
        // no local version was found.
        result.localVersion = resolver.zza(context, fontFamily)
        if(result.localVersion != 0)
            result.remoteVersion = resolver.zzb(context, fontFamily, false)
        else
            result.remoteVersion = resolver.zzb(context, fontFamily, true)

        // Both zero gives 0; otherwise local at least remote gives -1, so a tie such as 3 and 3
        // gives -1, while local 2 and remote 5 gives 1.
        result.selection = if ((result.localVersion == 0) && (result.remoteVersion == 0)) 0
            else if (result.localVersion >= result.remoteVersion) -1 else 1
        return result
    }

    override fun toString(): String {
        // Only kind 4 gets a fixed name; any other kind falls back to the default Object
        // representation.
        return when (kind) {
            4 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Each call returns a new empty TreeMap, so keys added to it later must be mutually
     * comparable.
     */
    override fun construct(): Any =
        TreeMap<Any, Any>()

    @Throws(IOException::class)
    fun performRequest(request: Request<*>, additionalHeaders: Map<String?, String?>): HttpResponse {
        val url = request.url
        val map: MutableMap<String?, String?> = HashMap()
        map.putAll(additionalHeaders)
        //Request's headers will overwrite headers passed in if they conflict.
        map.putAll(request.headers)
        val urlObject = URL(url)
        val connection =
            FirebasePerfUrlConnection.instrument(urlObject.openConnection()) as HttpURLConnection
        // Redirect following copies the process-wide HttpURLConnection default, not a per-request
        // choice.
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        val timeoutMs = request.timeoutMs
        // The same request timeout bounds both connecting and each read.
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        // Set once the response body stream owns the connection, which must then stay open.
        var keepConnection = false
        connection.useCaches = false
        connection.doInput = true
        val isHttps = "https" == urlObject.protocol

        val response = try {
            // Headers are set before applyHttpMethod because writing a body opens the output
            // stream and connects, after which HttpURLConnection rejects new request properties.
            for (headerName in map.keys) {
                connection.setRequestProperty(headerName, map[headerName])
            }
            applyHttpMethod(connection, request)
            // Reading the code sends the request if the body write has not already done so, and
            // blocks until the status line arrives.
            val responseCode = connection.responseCode
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // 4 is the HEAD method
            if (!(request.method == 4 || 100 <= responseCode && responseCode < 200 || responseCode == 204 || responseCode == 304)) {
                // Reached only when the response may carry a body: the method is not HEAD and the
                // code is not 1xx, 204 or 304. A GET answered 200 lands here, while a HEAD
                // answered 200, or any 204, takes the bodyless path below.
                keepConnection = true
                // This return leaves performRequest directly and skips the disconnect after the
                // try, so the connection stays open for ConnectionInputStream.
                return HttpResponse(
                    responseCode,
                    toHeaderList(connection.headerFields),
                    connection.contentLength,
                    ConnectionInputStream(connection)
                )
            }
            // Bodyless responses carry -1 as the length and no data, and the connection is
            // disconnected right after the try.
            HttpResponse(
                responseCode,
                toHeaderList(connection.headerFields),
                /* contentLength= */-1,
                /* data= */null
            )
        } catch (e: Throwable) {
            // On a failure before the body stream takes over, the connection is closed and the
            // original exception is rethrown unchanged.
            if (!keepConnection) {
                connection.disconnect()
            }
            throw e
        }
        connection.disconnect()
        return response
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun applyHttpMethod(
            connection: HttpURLConnection, request: Request<*>
        ) {
            // Codes 0 to 7 map to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH. Only
            // POST, PUT and PATCH write a body, and only when it is non-null. Any other code
            // throws IllegalStateException.
            when (request.method) {
                0 -> connection.requestMethod = "GET"
                1 -> {
                    connection.requestMethod = "POST"
                    val body = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }
                2 -> {
                    connection.requestMethod = "PUT"
                    val body = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }
                3 -> connection.requestMethod = "DELETE"
                4 -> connection.requestMethod = "HEAD"
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                7 -> {
                    connection.requestMethod = "PATCH"
                    val body = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }
                -1 -> {
                    // This is the deprecated way that needs to be handled for backwards compatibility.
                    // If the request's post body is null, then the assumption is that the request is
                    // GET.  Otherwise, it is assumed that the request is a POST.
                    val postBody = request.postBody
                    // With a null post body no method is set, so the connection keeps
                    // HttpURLConnection's default GET.
                    if (postBody != null) {
                        connection.requestMethod = "POST"
                        writeRequestBody(connection, request, postBody)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeRequestBody(
            connection: HttpURLConnection,
            request: Request<*>,
            body: ByteArray
        ) {
            // Prepare output. There is no need to set Content-Length explicitly,
            // since this is handled by HttpURLConnection using the size of the prepared
            // output stream.
            connection.doOutput = true

            // A Content-Type already set from the merged headers wins; the request's
            // bodyContentType is only a fallback.
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.bodyContentType)
            }
            // Make an OutputStream for writing the body.
            val out = DataOutputStream(connection.outputStream)
            // Closing flushes the bytes and closes the connection's output stream, which commits
            // the body.
            out.write(body)
            out.close()
        }

        @JvmStatic
        fun toHeaderList(javaHeaderMap: Map<String?, List<String?>?>): ArrayList<Header> {
            // The capacity is the number of names. A name with several values yields one Header
            // each, so two Set-Cookie values give two entries.
            val headers =
                ArrayList<Header>(javaHeaderMap.size)
            for ((key, value) in javaHeaderMap) {
                // HttpURLConnection files the status line under a null key; it is not a header, so
                // it is skipped.
                if (key == null) {
                    continue
                }
                // A null value list under a non-null name throws NullPointerException here.
                for (headerValue in value!!) {
                    headers.add(Header(key, headerValue))
                }
            }
            return headers
        }

        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeight, italic: Int): Typeface {
            // When hasFlag(italic, 0) holds, the weight is Normal and there is no family name, the
            // shared Typeface.DEFAULT is returned and no new typeface is built.
            if(FontStyle.hasFlag(italic, 0) && weight == FontWeight.Normal && (family==null || family.isEmpty()))
                return Typeface.DEFAULT

            val base: Typeface =
                if (family == null) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL)

            // The weight is applied numerically from FontWeight.weight, so Bold gives 700, and
            // italic follows hasFlag(italic, 1).
            return Typeface.create(base, weight.weight, FontStyle.hasFlag(italic, 1))
        }

        /**
         * InputConnection#deleteSurroundingText(int, int) is not designed to handle
         * surrogate pairs or emoji spans, thus may corrupt the input content around them.
         *
         * This method deletes the text before and after the cursor and widens the deleted range
         * to cover every [EmojiSpan] it touches. Nothing is deleted while there is a text
         * selection. When [outerCoordinates] is true, the lengths are counted in code points and
         * a broken surrogate pair cancels the deletion.
         */
        @JvmStatic
        fun deleteSurroundingText(
            connection: EditorConnection, editable: Editable?,
            lengthBeforeCursor: Int, lengthAfterCursor: Int, outerCoordinates: Boolean
        ): Boolean {
            // A missing editable or a negative length is refused with false and no change.
            if (editable == null || lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
                return false
            }

            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            // A missing cursor reads as -1, and a non-empty selection has start different from
            // end.
            if (start == -1 || end == -1 || start != end) {
                // We don't want to destroy the selection.
                return false
            }

            // In this mode start and end move by code points, and each surrogate pair counts as
            // one.
            if (outerCoordinates) {
                // Walk back over the requested number of code points.
                var remainingBefore = Math.max(lengthBeforeCursor, 0)
                val lengthForStart = editable.length
                if (start < 0 || lengthForStart < start || remainingBefore < 0) {
                    start = -1
                } else {
                    var waitingHighSurrogate = false
                    // Example: for 'a' followed by one surrogate pair, with the cursor at 3 and
                    // one code point before it, index 2 is the low surrogate, so
                    // waitingHighSurrogate is set. Index 1 is the high surrogate, the count drops
                    // to 0, and start ends at 1.
                    while (remainingBefore > 0) {
                        start--
                        if (start < 0) {
                            // Running off the front with fewer code points than asked clamps start
                            // to 0, unless a low surrogate is still waiting for its high half,
                            // which cancels the deletion.
                            start = if (waitingHighSurrogate) -1 else 0
                            break
                        }
                        val c: Char = editable[start]
                        if (waitingHighSurrogate) {
                            // A low surrogate not preceded by a high one cancels the deletion.
                            if (!Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            }
                            waitingHighSurrogate = false
                            remainingBefore--
                        } else if (!Character.isSurrogate(c)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate without its low surrogate
                            start = -1
                            break
                        } else {
                            // Found the low surrogate; the high surrogate must come next.
                            waitingHighSurrogate = true
                        }
                    }
                }

                // Walk forward over the requested number of code points.
                var remainingAfter = Math.max(lengthAfterCursor, 0)
                val lengthForEnd = editable.length
                if (end < 0 || lengthForEnd < end || remainingAfter < 0) {
                    end = -1
                } else {
                    var waitingLowSurrogate = false
                    // The forward walk mirrors the backward one: a high surrogate advances end and
                    // waits for its low half, which completes one code point.
                    while (remainingAfter > 0) {
                        if (end >= lengthForEnd) {
                            // Reaching the end of the text clamps end to the length, unless a pair
                            // was cut off, which cancels the deletion.
                            end = if (waitingLowSurrogate) -1 else lengthForEnd
                            break
                        }
                        val c: Char = editable[end]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            }
                            waitingLowSurrogate = false
                            remainingAfter--
                            end++
                        } else if (!Character.isSurrogate(c)) {
                            remainingAfter--
                            end++
                        } else if (Character.isLowSurrogate(c)) {
                            // A low surrogate without its high surrogate
                            end = -1
                            break
                        } else {
                            // Found the high surrogate; the low surrogate must come next.
                            end++
                            waitingLowSurrogate = true
                        }
                    }
                }

                // If either walk fails, the whole deletion is cancelled and the text is left
                // unchanged.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Here lengths count chars and are clamped to the text. With the cursor at 5, 3
                // before, 10 after and a text length of 8, start is 2 and end is 8.
                start = Math.max(start - lengthBeforeCursor, 0)
                end = Math.min(end + lengthAfterCursor, editable.length)
            }

            // getSpans returns spans that overlap the range, so a span lying only partly inside
            // still widens it.
            val emojiSpans = editable.getSpans(
                start, end, EmojiSpan::class.java
            )
            // Deletion happens only when at least one EmojiSpan touches the range; otherwise
            // nothing changes and false is returned.
            if (emojiSpans != null && !emojiSpans.isEmpty()) {
                var newStart = start
                var newEnd = end
                // Example: a range of 4 to 6 with a span covering 3 to 7 widens the deletion to 3
                // to 7.
                for (span in emojiSpans) {
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    newStart = Math.min(spanStart, newStart)
                    newEnd = Math.max(spanEnd, newEnd)
                }
                start = Math.max(newStart, 0)
                end = Math.min(newEnd, editable.length)
                // The batch edit groups the deletion into a single update for the input
                // connection.
                connection.beginBatchEdit()
                editable.delete(start, end)
                connection.endBatchEdit()
                return true
            }

            return false
        }
    }
}
