package handlers

/** Sees an error before it reaches the observer (RxJava's doOnError consumer). */
interface ErrorHandler {
    fun handle(error: Throwable)
}
