package rpccall

import app.core2.MultiHolder
import rpc.CallListener

/** Tells the call's listener (the holder's first value) that the stream is ready for messages. */
class ReadyTask(private val holder: MultiHolder) : Runnable {
    override fun run() {
        (holder.first as CallListener).onReady()
    }
}
