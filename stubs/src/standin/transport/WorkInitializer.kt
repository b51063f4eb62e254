// Stand-in for Firebase's data transport WorkInitializer (runtime scheduling), as the app's shrunk copy
// of the library reads it: [b] is the event store whose active contexts get an upload scheduled on [c].
package standin.transport

class WorkInitializer(
    @JvmField val b: SQLiteEventStore,
    @JvmField val c: WorkScheduler,
)
