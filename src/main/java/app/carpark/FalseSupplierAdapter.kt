/*
 * Exposes FalseSupplier as a function adapter; all instances compare equal and hash alike, because
 * both equality and hashing depend only on the shared delegate.
 */
package app.carpark

import kotlin.jvm.internal.FunctionAdapter

/** Function adapter whose delegate is [FalseSupplier]. */
class FalseSupplierAdapter : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = FalseSupplier

    override fun equals(other: Any?): Boolean {
        return other is FalseSupplierAdapter && other is FunctionAdapter &&
            FalseSupplier == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = FalseSupplier.hashCode()
}
