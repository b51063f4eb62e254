package app.futures

/** Receives the result of finished work; work that yields nothing passes null. */
interface CompletionCallback {
    fun onResult(obj: Any?)
}
