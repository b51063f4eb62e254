package datastore

import flow.DataFlow
import kotlin.coroutines.Continuation

/**
 * A data store seen from Java-style callers: [updateData] takes the suspend transform and the
 * caller's continuation, [data] gives the flow of stored values.
 */
interface Store {
    fun updateData(transform: Function2<*, *, *>, continuation: Continuation<Any?>): Any?

    fun data(): DataFlow
}
