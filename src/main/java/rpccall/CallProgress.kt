package rpccall

/** How far an RPC got before it closed. */
enum class CallProgress {
    PROCESSED, REFUSED, DROPPED, MISCARRIED,
}
