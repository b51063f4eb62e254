package config

import android.content.Context
import appcore.AppInstance
import ids.InstallationIds
import java.util.concurrent.ScheduledExecutorService

/**
 * The realtime side of the config client: while [listeners] holds any listener it wants to hear
 * of config updates, fetched through [fetchHandler] into [activatedCache] for [namespace].
 */
class RealtimeClient(
    val app: AppInstance,
    val installations: InstallationIds,
    val fetchHandler: FetchHandler,
    val activatedCache: ConfigCache,
    val context: Context,
    val namespace: String,
    private val listeners: Set<Any?>,
    val metadata: ConfigMetadata,
    val executor: ScheduledExecutorService,
) {
    /** Updates are wanted only while someone listens. */
    fun hasListeners(): Boolean = synchronized(listeners) { listeners.isNotEmpty() }
}
