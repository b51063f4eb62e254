package app.cylezo

/**
 * An iterator over a progression of values of type `ULong` that starts at [ULong.MAX_VALUE].
 * @property step the number by which the value is incremented on each step.
 */
class ULongProgressionIterator(last: Long, step: Long) : Iterator<ULong> {
    private val finalElement = last
    /**
     * Starting at ULong.MAX_VALUE, a positive step gives one element only when last is MAX_VALUE.
     * A step of zero or less is always non-empty.
     */
    private var hasNext: Boolean =
        if (step > 0) ULong.MAX_VALUE <= last.toULong() else ULong.MAX_VALUE >= last.toULong()
    private val step = step
    /**
     * When empty, next holds last and hasNext is false, so next() throws.
     */
    private var next = if (hasNext) ULong.MAX_VALUE.toLong() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            // Long addition wraps like ULong arithmetic. E.g. last -7 with step -3 yields MAX,
            // MAX-3, MAX-6.
            next += step
        }
        return value.toULong()
    }
}
