// Stand-in for Firebase's data transport SynchronizationGuard.CriticalSection (runtime
// synchronization): work that runs while the event store is held.
package standin.transport

fun interface CriticalSection<T> {
    fun execute(): T
}
