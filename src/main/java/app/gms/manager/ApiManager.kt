package app.gms.manager

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

/** Keeps the connections to Google Play services APIs by key; their events are handled on [handler]'s thread. */
class ApiManager(val handler: Handler) {

    val connections = ConcurrentHashMap<ApiKey, ApiConnection>()
}
