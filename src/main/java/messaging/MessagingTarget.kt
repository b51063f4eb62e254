package messaging

import android.content.Context
import android.net.ConnectivityManager
import app.network.ConnectivityReceiver
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Firebase Messaging's sync task. It runs only while auto-init is on; without a network it waits:
 * a ConnectivityReceiver of kind 2 is registered and, once the network is back, enqueues the task
 * again with no delay and unregisters itself. The messaging stand-in fetches no token, so a
 * connected run has nothing further to sync.
 */
class MessagingTarget(
    context: Context,
    val messaging: FirebaseMessaging,
    private val executor: ScheduledExecutorService,
) : Runnable {

    /** The application context, where the connectivity receiver is registered. */
    val context: Context = context.applicationContext

    /** Whether the device has a connected network now. */
    fun isEnabled(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Runs the task on the messaging executor after [delaySeconds]. */
    fun enqueue(delaySeconds: Long) {
        executor.schedule(this, delaySeconds, TimeUnit.SECONDS)
    }

    override fun run() {
        if (!messaging.isAutoInitEnabled) return
        if (!isEnabled()) {
            ConnectivityReceiver(this, 2).register()
        }
    }
}
