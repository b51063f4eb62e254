package app.rpc

/** How many messages each side of a remote call sends. */
enum class CallType {
    /** One request, one response. */
    UNARY,

    /** Many requests, one response. */
    CLIENT_STREAMING,

    /** One request, many responses. */
    SERVER_STREAMING,

    /** Many of each. */
    BIDI_STREAMING,

    UNKNOWN
}
