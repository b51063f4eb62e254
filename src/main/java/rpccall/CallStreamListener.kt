package rpccall

import rpc.CallMetadata
import rpc.CallStatus
import streaming.MessageSource

/** The transport's listener of one client stream. */
interface CallStreamListener {
    fun startCall()

    fun startStream(work: CallStatus, metadata: CallProgress?, counters: CallMetadata)

    fun onHeaders(headers: CallMetadata)

    fun onMessage(source: MessageSource)
}
