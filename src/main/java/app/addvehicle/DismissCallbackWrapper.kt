/*
 * Wraps a no-argument callback for use as a click handler. Every branch, listed or not, simply
 * invokes function, so kind only tells the wrappers apart and never changes behaviour.
 */
package app.addvehicle

class DismissCallbackWrapper(val kind: Int, val function: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> function.invoke()
            1 -> function.invoke()
            2 -> function.invoke();
            3 -> function.invoke();
            4 -> function.invoke();
            5 -> function.invoke();
            13 -> function.invoke()
            14 -> function.invoke()
            15 -> function.invoke()
            else -> function.invoke()
        }
    }
}
