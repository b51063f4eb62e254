package app.sessions

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The start-up job of the sessions SDK, launched by SessionInitializer on its background context:
 * reads the sessions settings and, when sessions are on, binds the lifecycle service through
 * [serviceBinder] and hands the client to SessionLifecycleCallbacks, which from then on reports the
 * app's foreground and background changes. It does not suspend: the settings come from the
 * manifest.
 */
class InitializeSessionsJob(
    private val initializer: SessionInitializer,
    private val backgroundContext: CoroutineContext,
    private val serviceBinder: SessionServiceBinder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val settings = initializer.sessionSettings
        settings.updateSettings()
        if (!settings.sessionsEnabled) {
            Log.d(TAG, "Sessions SDK disabled. Not listening to lifecycle events.")
            return Unit
        }
        val client = SessionLifecycleClient()
        client.bindToService(serviceBinder)
        SessionLifecycleCallbacks.lifecycleClient = client
        Log.d(TAG, "Sessions SDK listening to lifecycle events on $backgroundContext")
        return Unit
    }

    private companion object {
        const val TAG = "FirebaseSessions"
    }
}
