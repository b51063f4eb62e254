package frames

import android.view.Choreographer
import app.core2.MultiHolder
import host.HostActivity

/** Tells the host in [holder] (its first value) of each frame, and asks for the next one. */
class FrameTicker(private val holder: MultiHolder) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        (holder.first as HostActivity).onFrame(frameTimeNanos)
        (holder.second as Choreographer).postFrameCallback(this)
    }
}
