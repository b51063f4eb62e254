/*
 * Declares a covariant List whose add, addAll, removeAt, set and filter each return a
 * PersistentList as their result, with builder() giving a PersistentListBuilder. @UnsafeVariance
 * lets E appear in parameter positions.
 */
package collections.persistent

import builders.PersistentListBuilder
import java.util.function.Predicate

interface PersistentList<out E> : List<E> {
    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun filter(predicate: Predicate<in E>): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun builder(): PersistentListBuilder<@UnsafeVariance E>

    operator fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>
}
