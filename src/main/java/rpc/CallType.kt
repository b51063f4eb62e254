package rpc

/** How many messages each side of an RPC sends. */
enum class CallType {
    UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN,
}
