/*
 * An OkHttp interceptor whose behaviour is chosen by the integer passed at construction, and the
 * file-level suppression lets it reach OkHttp's internal members such as
 * RealInterceptorChain.exchange. Mode 0 lets the chain produce the response, then checks
 * "Decryptions" calls: it parses their JSON with Moshi, turns result codes into ScaError
 * exceptions, and rebuilds the body it consumed when the code is 0. Mode 1 never calls proceed and
 * performs the HTTP exchange itself on the chain's exchange, so interceptors placed after it are
 * not run. Mode 2 and every other value hand the chain to AuthHeaderSetter or
 * AuthCloseHeaderSetter, blocking the calling thread until that coroutine finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sca.interceptors

import com.belrimex.sca_library.model.response.BelrimexScaApiResponse
import com.belrimex.sca_library.network.exceptions.ScaError
import app.network.headers.AuthCloseHeaderSetter
import app.network.headers.AuthHeaderSetter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.ProtocolException
import java.nio.charset.Charset
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http2.ConnectionShutdownException
import okio.Buffer
import okio.buffer

/**
 * mode selects the behaviour. 0 maps decryption results to ScaError. 1 does the network exchange
 * itself. 2 sends the device session's headers, any other value the user session's.
 */
class MultiModeInterceptor(
    val mode: Int
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        when (mode) {
            0 -> {
                val originalRequest = chain.request()

                // The response is fetched before the URL test, so requests whose URL lacks
                // "Decryptions" come back untouched.
                val originalResponse = chain.proceed(originalRequest)
                val url = originalRequest.url.toString()
                if (url.contains("Decryptions")) {
                    // Decryption responses carry SCA result codes that are mapped to ScaError exceptions.
                    val originalBody = originalResponse.body
                    // string() reads the body to the end and closes it, so the success path below
                    // must attach a new body built from bodyString.
                    val bodyString = originalBody?.string()
                    val originalContentType = originalBody?.contentType()
                    val adapter =
                        Moshi.Builder().build().adapter(BelrimexScaApiResponse::class.java)
                    // A null body leaves pson null, and then the null serviceCode check below
                    // throws GenesisFailedException.
                    val pson = if (bodyString != null) adapter.fromJson(bodyString) else null
                    val serviceCode = pson?.serviceCode
                    val responseCode = pson?.responseCode
                    // This runs before responseCode is looked at, so serviceCode 1050 throws even
                    // when responseCode is 0.
                    if (serviceCode == null || serviceCode > 1049) {
                        throw ScaError.GenesisFailedException()
                    }
                    // A missing responseCode falls to else, so it throws
                    // TokenDecryptionFailedException. For example, 150 maps to
                    // TransactionDeclinedByBankException, 505 maps to
                    // TransactionDeclinedFraudDetection, and 506 falls to else.
                    when (responseCode) {
                        0 -> {

                            val newResponse = originalResponse.newBuilder()
                            // This cannot be null here, because a non-null serviceCode needs a
                            // non-null pson, which is only parsed from a non-null bodyString.
                            val string = bodyString!!
                            // A charset declared in the content type is used to encode the body.
                            // Without one, UTF-8 is kept and the type gets it appended, so
                            // "application/json" becomes "application/json; charset=utf-8". A null
                            // content type stays null and is encoded as UTF-8.
                            var charset: Charset = Charsets.UTF_8
                            var contentType: MediaType? = originalContentType
                            if (originalContentType != null) {
                                val resolvedCharset = originalContentType.charset(null)
                                if (resolvedCharset == null) {
                                    contentType = "$originalContentType; charset=utf-8".toMediaTypeOrNull()
                                } else {
                                    charset = resolvedCharset
                                }
                            }
                            val buffer: Buffer = Buffer()
                            val length = string.length

                            buffer.apply {
                                if (length < 0) throw IllegalArgumentException("endIndex < beginIndex: $length < 0")
                                if (length > string.length) {
                                    throw IllegalArgumentException("endIndex > string.length: $length > ${string.length}")
                                }

                                // UTF-8 text goes straight into the buffer, while other charsets
                                // are first encoded to a byte array.
                                if (charset == Charsets.UTF_8) {
                                    writeUtf8(
                                        string,
                                        0,
                                        length
                                    )
                                } else {
                                    val byteArray =
                                        string.substring(0, length).toByteArray(charset)
                                    write(
                                        byteArray,
                                        0,
                                        byteArray.size
                                    )
                                }
                            }
                            // The length given is buffer.size in bytes, which can exceed
                            // string.length: "é" is one char but two UTF-8 bytes.
                            val updatedResponse = buffer.asResponseBody(
                                contentType,
                                buffer.size,
                            )
                            // Status and headers are copied from the original response, and only
                            // the body is replaced.
                            newResponse.body(updatedResponse)
                            newResponse.build()
                        }

                        in (100..199) -> throw ScaError.TransactionDeclinedByBankException()
                        in (200..299) -> throw ScaError.TechnicalIssueWithBankException()
                        in (300..399) -> throw ScaError.TechnicalIssueWithBelrimexException()
                        in (400..499) -> throw ScaError.TransactionInvalidException()
                        500 -> throw ScaError.TransactionUserErrorException()
                        501 -> throw ScaError.TransactionAbortedException()
                        502 -> throw ScaError.TransactionAbortedBy3DSException()
                        503 -> throw ScaError.TransactionDeclinedBy3DSException()
                        504 -> throw ScaError.SecurityTechnicalErrorException()
                        505 -> throw ScaError.TransactionDeclinedFraudDetection()
                        999 -> throw ScaError.AccountDeactivatedException()
                        else -> throw ScaError.TokenDecryptionFailedException()
                    }
                } else originalResponse
            }

            1 -> {
                val realChain: RealInterceptorChain =
                    chain as RealInterceptorChain
                // The non-null assertion throws NullPointerException if the chain carries no
                // exchange.
                val exchange =
                    realChain.exchange!!
                val request = realChain.request()
                val requestBody = request.body
                val sentRequestAtMillis = System.currentTimeMillis()
                // This flag makes responseHeadersStart fire at most once, whichever of the reads
                // below comes first.
                var invokeStartEvent = true
                var responseBuilder: Response.Builder? = null
                // A request-side IOException is held here so the response can still be read, since
                // the server may have answered before taking the whole body.
                var exceptionRethrown: IOException? = null
                try {
                    exchange.writeRequestHeaders(request)

                    if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                        // With "Expect: 100-continue" the server answers before the body is sent.
                        if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                            // The headers are flushed so the server can answer the expectation.
                            // Then readResponseHeaders returns null on "100 Continue", or a
                            // builder for the server's final answer.
                            exchange.flushRequest()
                            responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                            exchange.responseHeadersStart()
                            invokeStartEvent = false
                        }
                        if (responseBuilder == null) {
                            /*
                             * Write the request body if the "Expect: 100-continue" expectation
                             * was met.
                             */
                            val bufferedRequestBody =
                                exchange.createRequestBody(request, false).buffer()
                            requestBody.writeTo(bufferedRequestBody)
                            bufferedRequestBody.close()
                        } else {
                            // The server answered without waiting for the body, so the body is
                            // skipped.
                            exchange.noRequestBody()
                            // The body was not sent, so an HTTP/1 connection must not be reused.
                            if (!exchange.connection.isMultiplexed) {
                                exchange.noNewExchangesOnConnection()
                            }
                        }
                    } else {
                        exchange.noRequestBody()
                    }

                    exchange.finishRequest()
                } catch (e: IOException) {
                    // A ConnectionShutdownException, or a failure the exchange has not recorded,
                    // is thrown at once instead of being deferred to the response read.
                    if (e is ConnectionShutdownException) {
                        throw e
                    }
                    if (!exchange.hasFailure) {
                        throw e
                    }
                    exceptionRethrown = e
                }

                try {
                    /*
                     * Read the response status line.
                     */
                    if (responseBuilder == null) {
                        // With expectContinue false the read returns a builder, which the non-null
                        // assertion relies on.
                        responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                        if (invokeStartEvent) {
                            exchange.responseHeadersStart()
                            invokeStartEvent = false
                        }
                    }
                    var response = responseBuilder
                        .request(request)
                        .handshake(exchange.connection.handshake())
                        .sentRequestAtMillis(sentRequestAtMillis)
                        .receivedResponseAtMillis(System.currentTimeMillis())
                        .build()

                    var code =
                        response.code
                    // Informational responses are skipped in favour of the final one.
                    if (code == 100 || code in 102 until 200) {
                        responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                        if (invokeStartEvent) {
                            exchange.responseHeadersStart()
                        }
                        response = responseBuilder
                            .request(request)
                            .handshake(exchange.connection.handshake())
                            .sentRequestAtMillis(sentRequestAtMillis)
                            .receivedResponseAtMillis(System.currentTimeMillis())
                            .build()
                        code = response.code
                    }

                    // Header-end is reported before the body is opened, matching the order
                    // OkHttp's event listener expects.
                    exchange.responseHeadersEnd(response)

                    val build: Response = response
                        .newBuilder()
                        .body(exchange.openResponseBody(response))
                        .build()

                    // "Connection: close" on either the request or the response marks the
                    // connection so it takes no further exchanges.
                    if ("close".equals(
                            build.request.headers["Connection"],
                            ignoreCase = true
                        ) ||
                        "close".equals(
                            build.header("Connection"),
                            ignoreCase = true
                        )
                    ) {
                        exchange.noNewExchangesOnConnection()
                    }

                    // An unknown length (-1) passes this check. A 204 with Content-Length 10
                    // throws ProtocolException.
                    if ((code == 204 || code == 205) && (build.body?.contentLength() ?: -1L) > 0L) {
                        throw ProtocolException(
                            "HTTP $code had non-zero Content-Length: ${build.body?.contentLength()}"
                        )
                    }
                    build
                } catch (e: IOException) {
                    // When the request side already failed, that first error is thrown and the
                    // response-side error is attached to it as suppressed.
                    if (exceptionRethrown != null) {
                        exceptionRethrown.addSuppressed(e)
                        throw exceptionRethrown
                    }
                    throw e
                }
            }

            // runBlocking holds the OkHttp thread until the setter's call returns, and the
            // non-null assertion throws if it returns null.
            2 -> runBlocking(EmptyCoroutineContext) { AuthHeaderSetter(chain)() }!!

            else -> runBlocking(EmptyCoroutineContext) { AuthCloseHeaderSetter(chain)() }!!
        }
}
