package app.parking

import androidx.lifecycle.Observer

/**
 * Forwards a change to [observer] only while [owner] has a value pending, consuming the
 * pending flag.
 */
class OneShotObserver<T>(
    val owner: SingleEventLiveData<T>,
    val observer: Observer<in T>,
) : Observer<T> {
    override fun onChanged(value: T) {
        // compareAndSet lets only one wrapped observer consume each value. The others skip it.
        if (owner.pendingDispatch.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
