package utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Follows a view model's stream for a screen (GoFragment): every value goes to the bound handler. */
object FlowObserver {

    /** Hands each value of [source] to [action] while [fragment]'s view lives. */
    fun observe(fragment: Fragment, source: LiveData<*>, action: (Any?) -> Any?) {
        LifecycleFlows.collect(fragment, source) { action(it) }
    }
}
