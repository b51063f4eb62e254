package imageutil

import java.lang.ref.WeakReference

/**
 * The image loader's view of the system: whether the device is online, kept while the loader
 * ([loaderRef]) is alive; [shutdown] stops the network watching once it is gone.
 */
class SystemStateCallbacks(loader: Any, private val onShutdown: Runnable) {
    @JvmField
    val loaderRef = WeakReference(loader)

    @Volatile
    @JvmField
    var isOnline = true

    private var shutDown = false

    @Synchronized
    fun shutdown() {
        if (shutDown) {
            return
        }
        shutDown = true
        onShutdown.run()
    }
}
