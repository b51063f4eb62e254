// Stand-in for the CameraX-internal runnable posted to a session sink's executor (ActionRunnable,
// type 20): type 18 drains the sink's queued work.
package app.camera.internal

import app.session.Sink

class TaskRunnable(private val sink: Sink, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            18 -> sink.drain()
            else -> throw IllegalArgumentException("unknown task type $type")
        }
    }
}
