package app.parking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.P_2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data whose values, set through [j], are delivered to observers only once.
 */
class SingleEventLiveData<T> : P_2<T>() {

    /**
     * One flag is shared by every observer, so each value reaches only one of them.
     */
    val pendingDispatch = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every observer is wrapped, so none sees a value unless one is pending.
        super.observe(owner, OneShotObserver(this, observer))
    }

    override fun j(value: T?) {
        // Set before super.j, so any observer called from it finds the value pending.
        pendingDispatch.set(true)
        super.j(value)
    }
}
