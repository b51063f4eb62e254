/*
 * Adapts a Kotlin function into a LiveData Observer by forwarding each onChanged value to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package account

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Every kind wraps its function the same way
class ObserverAdapter<T>(private val kind: Int, function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    private val function = function

    constructor(function: Function1<T, Unit>) : this(2, function)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, even one of
        // another class.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
