/*
 * A covariant read-only Set type that declares no members of its own.
 */
package collections.persistent

interface PersistentSet<out E> : Set<E>
