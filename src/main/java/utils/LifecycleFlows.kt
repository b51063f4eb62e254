package utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Streams of state that a screen follows for as long as its view lives. */
object LifecycleFlows {

    /**
     * Hands each value of [source] to [action] while [fragment]'s view is alive; the observation
     * ends with the view, so a recreated view starts afresh.
     */
    fun <T> collect(fragment: Fragment, source: LiveData<T>, action: (T) -> Unit) {
        source.observe(fragment.viewLifecycleOwner) { action(it) }
    }
}
