package stream

/**
 * The client side of one RPC over an HTTP transport: its [methodDescriptor], whether it is sent as
 * a GET ([useGet]) and the transport's state, whose lock guards the start of the stream.
 */
interface ClientStream {
    val methodDescriptor: MethodDescriptor
    var useGet: Boolean
    val transportState: TransportState

    interface MethodDescriptor {
        /** The method's full name, "service/method". */
        val fullName: Any?
    }

    interface TransportState {
        val lock: Any

        /** Starts the stream on the transport with the request [headers] and [path]. */
        fun streamStarted(headers: rpc.RequestHeaders, path: String)
    }
}
