package runnables

import app.core2.MultiHolder
import imagecache.ResourceRef
import java.lang.ref.ReferenceQueue

/**
 * Kind 20: empties the active-resource cache of [holder] as its weak references are cleared,
 * taking each from the holder's reference queue until the thread is interrupted.
 */
class CallbackRunnable(private val holder: MultiHolder, private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val queue = holder.second as ReferenceQueue<Any?>
        while (!Thread.currentThread().isInterrupted) {
            try {
                val ref = queue.remove() as ResourceRef
                holder.removeEntry(ref)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
