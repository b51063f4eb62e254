/*
 * Wraps a function as a LiveData Observer that passes each changed value straight to it; two
 * wrappers holding the same function are equal and hash alike.
 */
package app.parking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val mode: Int, private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(event: Any?) {
        callback(event)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> =
        callback

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
