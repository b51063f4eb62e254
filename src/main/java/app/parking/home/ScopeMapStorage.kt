package app.parking.home

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

/*
 * The storage of Compose runtime's ScopeMap (internal to the library), as MultiTargetHandler's
 * put/remove/removeScope use it: a MutableScatterMap from key to one scope or to a
 * MutableScatterSet of scopes. The short member names are the ones those methods call; each one is
 * the scatter map's or set's own member of the same work (ScopeMapSlots reads the map's slot arrays,
 * which the collection library publishes to its inline functions only).
 */

typealias ScopeMapStorage = MutableScatterMap<Any?, Any?>

typealias ScopeSet = MutableScatterSet<Any?>

/** The metadata groups (one byte a slot, 8 slots a Long). */
internal val ScopeMapStorage.a: LongArray
    get() = ScopeMapSlots.metadata(this)

/** The key slots. */
internal val ScopeMapStorage.b: Array<Any?>
    get() = ScopeMapSlots.keys(this)

/** The value of [key], null when absent. */
internal fun ScopeMapStorage.b(key: Any?): Any? = get(key)

/** The value slots. */
internal val ScopeMapStorage.c: Array<Any?>
    get() = ScopeMapSlots.values(this)

/** The slot of [key]; when absent the inverse of a slot claimed for it. */
internal fun ScopeMapStorage.e(key: Any?): Int = ScopeMapSlots.findInsertIndex(this, key)

/** Drops [key] and its value. */
internal fun ScopeMapStorage.g(key: Any?) {
    remove(key)
}

/** Drops the entry in slot [index]. */
internal fun ScopeMapStorage.h(index: Int) {
    ScopeMapSlots.removeValueAt(this, index)
}

/** Adds [element] to the set of scopes. */
@Suppress("UNCHECKED_CAST")
internal fun MutableScatterSet<*>.d(element: Any?): Boolean = (this as MutableScatterSet<Any?>).add(element)

/** Removes [element] from the set of scopes. */
@Suppress("UNCHECKED_CAST")
internal fun MutableScatterSet<*>.j(element: Any?): Boolean = (this as MutableScatterSet<Any?>).remove(element)

/** Whether the set of scopes is empty. */
internal fun MutableScatterSet<*>.b(): Boolean = isEmpty()
