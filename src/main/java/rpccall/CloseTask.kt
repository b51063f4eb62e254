package rpccall

import app.core2.MultiHolder
import rpc.CallListener
import rpc.CallMetadata
import rpc.CallStatus

/** Tells the call's listener (the holder's first value) that the call closed. */
class CloseTask(
    private val holder: MultiHolder,
    private val status: CallStatus,
    private val trailers: CallMetadata,
) : Runnable {
    override fun run() {
        (holder.first as CallListener).onClose(status, trailers)
    }
}
