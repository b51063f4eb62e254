package async

/** Told the outcome of an asynchronous result: its value, or the failure. */
interface ResultCallback {
    fun onSuccess(value: Any?)

    fun onFailure(throwable: Throwable?)
}
