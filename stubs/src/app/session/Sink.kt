// Stand-in for a CameraX-internal session sink (ActionRunnable, type 20): work for it runs on its own
// serial executor; drain() hands on what is queued.
package app.session

import java.util.concurrent.Executor

interface Sink {
    val executor: Executor
    fun drain()
}
