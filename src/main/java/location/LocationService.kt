package location

import android.os.RemoteException
import listeners.ListenerKey
import tasks.CompletionSource

/** The location service's side of listener registration. */
interface LocationService {
    /** Removes the listener under [key] (null: none); [source] is completed with whether it was removed. */
    @Throws(RemoteException::class)
    fun unregisterListener(key: ListenerKey?, removeAll: Boolean, source: CompletionSource)
}
