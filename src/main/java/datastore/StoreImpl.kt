package datastore

import androidx.datastore.core.DataStore
import flow.DataFlow
import kotlin.coroutines.Continuation

/** The AndroidX DataStore that a [Store] holder hands its calls to. */
class StoreImpl(private val delegate: DataStore<Any?>) {
    val dataFlow: DataFlow
        get() = delegate.data

    /** Runs [block] as the store's update transform; suspends through [continuation]. */
    @Suppress("UNCHECKED_CAST")
    fun updateData(block: suspend (Any?) -> Any?, continuation: Continuation<Any?>): Any? {
        val update: suspend () -> Any? = { delegate.updateData(block) }
        return (update as Function1<Continuation<Any?>, Any?>).invoke(continuation)
    }
}
