// Stand-in for Compose runtime's snapshot observer lists (androidx.compose.runtime.snapshots,
// internal), as the app's shrunk copy of the library reads them: [b] is the global lock and [g] the
// list of registered observers, replaced (never changed in place) under that lock.
package standin.compose

object SnapshotObservers {
    @JvmField val b = Any()
    @JvmField var g: List<Any?>? = emptyList()
}
