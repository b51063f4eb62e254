package rx

import disposables.Subscription

/**
 * An observer of a single value (the role of RxJava's SingleObserver), whose value may be null:
 * told of its subscription, then of the value or the error.
 */
interface ValueObserver {
    fun onSubscribe(subscription: Subscription)

    fun onSuccess(value: Any?)

    fun onError(error: Throwable)
}
