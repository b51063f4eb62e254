package app.sessions

import android.content.ServiceConnection
import android.os.Messenger

/**
 * Binds the sessions lifecycle service. [callback] is handed to the service so it can send its
 * session updates back; [serviceConnection] is told when the service is bound or lost.
 */
fun interface SessionServiceBinder {
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection)
}
