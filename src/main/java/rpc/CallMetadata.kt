package rpc

/** The headers or trailers of an RPC, by name. */
class CallMetadata {
    private val entries = LinkedHashMap<String, MutableList<String>>()

    fun put(name: String, value: String) {
        entries.getOrPut(name) { ArrayList() }.add(value)
    }

    fun get(name: String): String? = entries[name]?.lastOrNull()
}
