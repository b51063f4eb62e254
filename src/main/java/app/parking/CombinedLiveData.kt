package app.parking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Live data of the latest values of [first] and [second] as a pair; it changes whenever either
 * source does, and holds null for a source that has no value yet.
 */
fun <A, B> CombinedLiveData(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    result.addSource(first) { result.value = Pair(it, second.value) }
    result.addSource(second) { result.value = Pair(first.value, it) }
    return result
}

/** The same for three sources, as a triple. */
fun <A, B, C> CombinedLiveData(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> {
    val result = MediatorLiveData<Triple<A?, B?, C?>>()
    result.addSource(first) { result.value = Triple(it, second.value, third.value) }
    result.addSource(second) { result.value = Triple(first.value, it, third.value) }
    result.addSource(third) { result.value = Triple(first.value, second.value, it) }
    return result
}
