package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes [liveData] for as long as this owner's lifecycle allows and hands each non-null value
 * to [body].
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Any?) {
    liveData.observe(this) { value ->
        if (value != null) {
            body(value)
        }
    }
}
