package rpc

import streaming.MessageSource

/** The application's listener of one RPC. */
interface CallListener {
    fun onReady()

    fun onHeaders(headers: CallMetadata)

    fun onMessage(source: MessageSource)

    fun onClose(status: CallStatus, trailers: CallMetadata)
}
