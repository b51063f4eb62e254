package events

/** Told when an asynchronous step (such as opening a capture session) fails. */
interface EventListener {
    fun onError(throwable: Throwable)
}
