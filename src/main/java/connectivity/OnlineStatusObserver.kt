package connectivity

/** Watches whether the device is online; [shutdown] stops watching. */
interface OnlineStatusObserver {
    fun isOnline(): Boolean

    fun shutdown()
}
