package app.zalrelor.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects a flow for a screen while it is at least started: collection stops when the screen
 * stops and starts again, from the flow's current values, when it is started again.
 */
object FlowCollector {

    fun <T> collect(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /**
     * Observes a LiveData for a screen in the same way: [action] gets each value while the
     * screen is at least started.
     */
    fun <T> collect(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Any?) {
        liveData.observe(owner) { action(it) }
    }

    /**
     * The same as collect; screens that react to one-off effects call it by this name.
     */
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) {
        collect(owner, flow, action)
    }

    /** The same for screens whose states and effects come as LiveData (the pitstop screens). */
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Any?) {
        collect(owner, liveData, action)
    }
}
