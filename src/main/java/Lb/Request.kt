/*
 * Holds an HTTP request's URL, method, headers, optional body d and type-keyed tags without
 * changing them. CacheControl is parsed from the headers only on the first call to a() and then
 * reused. b() copies every field into a new okhttp3 Request.Builder. toString prints method and
 * URL, and adds headers and tags only when there are any.
 */
package Lb

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.RequestBody

class Request(
    @JvmField val url: HttpUrl,
    @JvmField val method: String,
    @JvmField val headers: Headers,
    @JvmField val d: RequestBody?,
    @JvmField val tags: Map<Any?, Any?>,
) {
    /**
     * Stays null until a() runs; after that it holds the parsed value for later calls.
     */
    @JvmField
    var f: CacheControl? = null

    // Parsed lazily from the headers and cached in f.
    fun a(): CacheControl {
        var cacheControl0 = f
        if (cacheControl0 == null) {
            // Unused read; only touches CacheControl's static state.
            val n = CacheControl.Companion
            cacheControl0 = CacheControl.parse(headers)
            f = cacheControl0
        }
        return cacheControl0
    }

    /**
     * Headers are set last with headers(), which replaces the builder's whole header set rather
     * than adding to it.
     */
    fun b(): okhttp3.Request.Builder {
        val builder = okhttp3.Request.Builder()
        with(builder) {
            url(this@Request.url)
            // The body d goes in together with the method, and may be null.
            method(this@Request.method, this@Request.d)
            // Each tag is copied under its type; the builder starts with none.
            this@Request.tags.forEach { (type, tag) ->
                @Suppress("UNCHECKED_CAST") tag(type as Class<Any>, tag)
            }
            headers(this@Request.headers)
        }
        return builder
    }

    override fun toString(): String {
        val sb2 = StringBuilder()
        sb2.append("Request{")
        sb2.append("method=")
        sb2.append(method)
        sb2.append(", url=")
        sb2.append(url)
        if (headers.size != 0) {
            sb2.append(", headers=[")
            headers.iterator().withIndex().forEach { indexedValue ->
                val t = indexedValue.value
                // A separator goes only before the second and later entries, so two headers print
                // as headers=[A:1, B:2].
                if (indexedValue.index > 0) {
                    sb2.append(", ")
                }
                // Iterating Headers yields name and value pairs of Strings.
                val pair = t as Pair<*, *>
                val component1 = pair.first as String
                val component2 = pair.second as String
                sb2.append(component1)
                sb2.append(':')
                sb2.append(component2)
            }
            sb2.append(']')
        }
        if (!tags.isEmpty()) {
            sb2.append(", tags=")
            sb2.append(tags)
        }
        sb2.append('}')
        return sb2.toString()
    }
}
