package stream

import rpc.RequestHeaders

/** Writes the opening frames of an RPC stream. */
object FrameWriter {
    /** The caller holds the transport state's lock. */
    @JvmStatic
    fun startStream(state: ClientStream.TransportState, headers: RequestHeaders, path: String) {
        state.streamStarted(headers, path)
    }
}
