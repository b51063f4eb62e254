/*
 * A shared no-argument function that returns false on every call.
 */
package app.carpark

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
