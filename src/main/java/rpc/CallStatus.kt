package rpc

/** The outcome of an RPC: its [code] and a description. */
class CallStatus(@JvmField val code: StatusCode, @JvmField val description: String?) {
    /** The same status with [detail] added to its description. */
    fun augmentDescription(detail: String): CallStatus =
        CallStatus(code, if (description == null) detail else "$description\n$detail")

    override fun toString(): String = "Status{code=$code, description=$description}"

    companion object {
        @JvmField
        val DEADLINE_EXCEEDED = CallStatus(StatusCode.DEADLINE_EXCEEDED, null)
    }
}
