package app.cylezo

/**
 * An iterator over a progression of values of type `UInt` that starts at [UInt.MAX_VALUE].
 * @property step the number by which the value is incremented on each step.
 */
class UIntProgressionIterator(last: Int, step: Int) : Iterator<UInt> {
    private val finalElement = last
    /**
     * With a positive step it is non-empty only when last is UInt.MAX_VALUE. With a step of zero
     * or less it is always non-empty.
     */
    private var hasNext: Boolean =
        if (step > 0) UInt.MAX_VALUE <= last.toUInt() else UInt.MAX_VALUE >= last.toUInt()
    private val step = step
    private var next = if (hasNext) UInt.MAX_VALUE.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        // Values are compared as Int bit patterns, matching UInt equality. E.g. last -5 with step
        // -2 yields MAX, MAX-2, MAX-4.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            // Int addition wraps, giving the same bits as UInt arithmetic.
            next += step
        }
        return value.toUInt()
    }
}
