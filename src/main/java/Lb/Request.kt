package Lb

import app.zalrelor.ui2.u5_2

class Request(
    @JvmField val url: u_2,
    @JvmField val method: String,
    @JvmField val headers: s_2,
    @JvmField val d: G_2?,
    @JvmField val tags: Map<Any?, Any?>,
) {
    @JvmField
    var f: c_2? = null

    // Parsed lazily from the headers and cached in f.
    fun a(): c_2 {
        var cacheControl0 = f
        if (cacheControl0 == null) {
            // Unused read; only touches c_2's static state.
            val n = c_2.n
            cacheControl0 = u5_2.a(headers)
            f = cacheControl0
        }
        return cacheControl0
    }

    /**
     * Returns a builder seeded from this request; tags are copied into a new mutable map, so edits
     * on the builder never reach this request's tags.
     */
    fun b(): t8.g_2 {
        val builder = t8.g_2(false)
        with(builder) {
            h0 = linkedMapOf()
            Y = url
            Z = method
            g0 = this@Request.d
            h0 = if (tags.isEmpty()) {
                linkedMapOf()
            } else {
                tags.toMutableMap()
            }
            f0 = headers.h()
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
        // Empty headers and tags are left out, e.g. Request{method=GET, url=u} or
        // Request{method=GET, url=u, headers=[A:1, B:2]}.
        if (headers.size != 0) {
            sb2.append(", headers=[")
            headers.iterator().withIndex().forEach { indexedValue ->
                val t = indexedValue.value
                if (indexedValue.index > 0) {
                    sb2.append(", ")
                }
                // Each header element must be a Pair of two Strings; anything else throws
                // ClassCastException.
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
