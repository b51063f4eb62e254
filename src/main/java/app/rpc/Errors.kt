package app.rpc

/** The outcome of a remote call that failed, by code, with a description and a cause. */
object Errors {

    @JvmField
    val internal = Status("INTERNAL", null, null)

    class Status(val code: String, val description: String?, val cause: Throwable?) {

        fun withDescription(description: String?): Status = Status(code, description, cause)

        fun withCause(cause: Throwable?): Status = Status(code, description, cause)

        fun asException(): StatusException = StatusException(this)
    }

    /** A failed call as an exception; its message is the code and the description. */
    class StatusException(val status: Status) :
        Exception(if (status.description == null) status.code else status.code + ": " + status.description, status.cause)
}
