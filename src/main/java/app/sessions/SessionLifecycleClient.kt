package app.sessions

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import java.util.concurrent.LinkedBlockingDeque

/**
 * Tells the sessions lifecycle service when the app comes to the foreground or goes to the
 * background. Messages wait in order until the service is bound, and go out as soon as it is.
 * The service answers with session updates; the last session id it sent is kept in [sessionId].
 */
class SessionLifecycleClient {

    private val queue = LinkedBlockingDeque<Message>(MAX_QUEUED)

    @Volatile
    private var service: Messenger? = null

    /** The id of the current session, once the service has sent one. */
    @Volatile
    var sessionId: String? = null
        private set

    private val callback = Messenger(Handler(Looper.getMainLooper()) { message ->
        if (message.what == SESSION_UPDATED) {
            sessionId = message.data?.getString(SESSION_UPDATE_EXTRA)
            true
        } else {
            Log.w(TAG, "Received unexpected event from the SessionLifecycleService: $message")
            false
        }
    })

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Log.d(TAG, "Connected to SessionLifecycleService. Queue size ${queue.size}")
            service = binder?.let { Messenger(it) }
            drain()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d(TAG, "Disconnected from SessionLifecycleService")
            service = null
        }
    }

    fun bindToService(binder: SessionServiceBinder) {
        binder.bindToService(callback, connection)
    }

    fun foregrounded() = send(FOREGROUNDED)

    fun backgrounded() = send(BACKGROUNDED)

    private fun send(what: Int) {
        // The oldest message gives way when the queue is full.
        val message = Message.obtain(null, what, 0, 0)
        if (!queue.offer(message)) {
            queue.pollFirst()
            queue.offer(message)
        }
        drain()
    }

    private fun drain() {
        val target = service ?: return
        while (true) {
            val message = queue.pollFirst() ?: return
            try {
                target.send(message)
            } catch (e: RemoteException) {
                // The service is gone: the message waits for the next connection.
                Log.w(TAG, "Unable to deliver message: ${message.what}", e)
                queue.offerFirst(message)
                service = null
                return
            }
        }
    }

    private companion object {
        const val TAG = "SessionLifecycleClient"
        const val MAX_QUEUED = 20
        const val FOREGROUNDED = 1
        const val BACKGROUNDED = 2
        const val SESSION_UPDATED = 3
        const val SESSION_UPDATE_EXTRA = "SessionUpdateExtra"
    }
}
