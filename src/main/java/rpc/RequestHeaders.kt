package rpc

/** The headers of an RPC request, in the order they are sent. */
class RequestHeaders {
    private val names = ArrayList<String>()
    private val values = ArrayList<String>()

    fun put(name: String, value: String) {
        names.add(name)
        values.add(value)
    }

    fun size(): Int = names.size

    fun name(index: Int): String = names[index]

    fun value(index: Int): String = values[index]
}
