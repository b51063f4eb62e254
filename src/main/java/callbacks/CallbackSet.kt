package callbacks

/** The callbacks of one request: told when it starts, succeeds, fails or is cancelled. */
interface CallbackSet {
    fun onStart()

    fun onSuccess(result: Any?)

    fun onError(error: Throwable)

    fun onCancel()
}
