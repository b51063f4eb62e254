package timers

/** A task run when a call times out; once [cancelled] it does nothing. */
abstract class TimeoutTask : Runnable {
    @Volatile
    @JvmField
    var cancelled = false

    protected abstract fun onTimeout()

    override fun run() {
        if (!cancelled) {
            onTimeout()
        }
    }
}
