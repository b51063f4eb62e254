package futures

/** Told the result of an asynchronous step that succeeded. */
interface ResultCallback {
    fun onSuccess(result: Any?)
}
