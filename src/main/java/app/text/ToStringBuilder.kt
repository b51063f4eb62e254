package app.text

/**
 * Builds "Name{a=1, b=x}" from the values added in order; with [omitNulls] set, null values are
 * left out.
 */
class ToStringBuilder(private val className: String) {

    var omitNulls = false

    private val entries = ArrayList<Pair<String, Any?>>()

    fun addValue(value: Any?, name: String): ToStringBuilder {
        entries.add(name to value)
        return this
    }

    fun addFlag(name: String, value: Boolean): ToStringBuilder {
        entries.add(name to value)
        return this
    }

    override fun toString(): String {
        val text = StringBuilder(className).append('{')
        var separator = ""
        for ((name, value) in entries) {
            if (value == null && omitNulls) {
                continue
            }
            text.append(separator).append(name).append('=').append(value)
            separator = ", "
        }
        return text.append('}').toString()
    }
}
