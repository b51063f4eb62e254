package rpccall

import app.core2.MultiHolder
import rpc.CallListener
import rpc.CallMetadata
import streaming.MessageSource

/** Hands headers or arrived messages to the call's listener (the holder's first value). */
class ListenerTask(private val holder: MultiHolder, private val payload: Any) : Runnable {
    override fun run() {
        val listener = holder.first as CallListener
        when (payload) {
            is CallMetadata -> listener.onHeaders(payload)
            is MessageSource -> listener.onMessage(payload)
        }
    }
}
