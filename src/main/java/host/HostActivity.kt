package host

/** A screen that is told of each display frame while it is drawn. */
interface HostActivity {
    fun onFrame(frameTimeNanos: Long)
}
