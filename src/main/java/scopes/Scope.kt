package scopes

/** A scope of named values; a child scope sees its parent's names unless it declares its own. */
class Scope(private val parent: Scope?) {
    private val values = HashMap<String?, Any?>()

    fun newChild(): Scope = Scope(this)

    fun declare(name: String?, value: Any?) {
        values[name] = value
    }

    fun lookup(name: String?): Any? = if (values.containsKey(name)) values[name] else parent?.lookup(name)
}
