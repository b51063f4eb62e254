// Stand-in for the androidx.collection IntObjectMap of current semantics nodes (ActionRunnable,
// type 17), whose slot arrays are internal to the library: keys and values by slot, and metadata
// words of eight control bytes each (a byte below 0x80 marks a used slot).
package app.semantics

interface NodeMap {
    val keys: IntArray
    val values: Array<Any?>
    val metadata: LongArray

    operator fun get(key: Int): Any?
}
