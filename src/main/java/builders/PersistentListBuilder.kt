package builders

import collections.persistent.PersistentList

/**
 * A mutable list built from a persistent list; build() gives the persistent list holding its
 * elements now, and changes made after that do not reach it.
 */
interface PersistentListBuilder<E> : MutableList<E> {
    fun build(): PersistentList<E>
}
