/*
 * Keeps its elements in the first size slots of content. Callers may read content directly; every
 * slot from size on stays null, because removeAt clears the slot it vacates.
 */
package longmap

/** A growable array list that exposes its backing array ([content]) and [size], as Compose's vectors do. */
class GrowableList {
    @JvmField
    var content: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var size: Int = 0

    fun add(element: Any?): Boolean {
        if (size == content.size) {
            // Doubling keeps appends cheap on average: a full list of 16 grows to 32.
            content = content.copyOf(size * 2)
        }
        content[size++] = element
        return true
    }

    operator fun get(index: Int): Any? = content[index]

    fun contains(element: Any?): Boolean {
        for (index in 0 until size) {
            if (content[index] == element) {
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int): Any? {
        val removed = content[index]
        // Shifts the tail left by one. Removing index 2 from a list of size 5 moves indices 3 and
        // 4.
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return removed
    }
}
