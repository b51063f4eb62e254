package app.parking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data whose values, set through [setValue], are delivered to observers only once.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * One flag is shared by every observer, so each value reaches only one of them.
     */
    val pendingDispatch = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every observer is wrapped, so none sees a value unless one is pending.
        super.observe(owner, OneShotObserver(this, observer))
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, so any observer called from it finds the value pending.
        pendingDispatch.set(true)
        super.setValue(value)
    }
}
