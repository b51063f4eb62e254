// Stand-in for Compose's SemanticsConfiguration (ActionRunnable, type 17): a node's semantics
// properties by key; iterating gives each key with its value.
package app.semantics

class SemanticsConfig(@JvmField val props: MutableMap<SemanticsKey, Any?> = LinkedHashMap()) :
    Iterable<Map.Entry<SemanticsKey, Any?>> {
    override fun iterator(): Iterator<Map.Entry<SemanticsKey, Any?>> = props.entries.iterator()
}
