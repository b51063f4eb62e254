// Stand-in for Firebase's data transport EventStoreConfig (runtime persistence), as the app's shrunk
// copy of the library reads it: [d] is the age in milliseconds after which stored events are cleaned
// up (7 days), [maxStorageSizeInBytes] the store's size limit (10 MB).
package standin.transport

class EventStoreConfig(
    @JvmField val d: Long = 7L * 24 * 60 * 60 * 1000,
    val maxStorageSizeInBytes: Long = 10L * 1024 * 1024,
)
