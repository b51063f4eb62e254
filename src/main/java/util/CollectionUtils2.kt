package util

/** Collection helpers of the decompiled code, each the Kotlin standard function of its name. */
object CollectionUtils2 {
    /** The last element; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()

    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> flatten(lists: Iterable<Iterable<T>>): List<T> = lists.flatten()

    @JvmStatic
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** A new list in [comparator]'s order; the given list is left as it is. */
    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): ArrayList<T> =
        ArrayList(items.sortedWith(comparator))
}
