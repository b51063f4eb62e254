package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Hands each value of [source] to [action] while [fragment]'s view is alive. */
fun <T> collectWithLifecycle(fragment: Fragment, source: LiveData<T>, action: (T) -> Unit) {
    source.observe(fragment.viewLifecycleOwner) { action(it) }
}

/**
 * The same for a view model's lazily made holder ([source] holds a LiveData of T, as
 * EndTripViewModel.photoUri does).
 */
@Suppress("UNCHECKED_CAST")
fun <T> collectWithLifecycle(fragment: Fragment, source: Lazy<*>, action: (T) -> Unit) {
    collectWithLifecycle(fragment, source.value as LiveData<T>, action)
}
