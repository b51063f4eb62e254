package adapters

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Hands the outcome of a location task to a callback. Kind 28 (the scan screen after a code was
 * read): the last known location, or null when the task failed or knew none, goes to [target],
 * which then sends the unlock request or shows the error.
 */
class ListenerAdapter(private val target: Any?, private val kind: Int) : OnCompleteListener<Location> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Location>) {
        when (kind) {
            28 -> (target as (Any?) -> Any?).invoke(if (task.isSuccessful) task.result else null)
            else -> throw IllegalArgumentException("No listener of kind $kind")
        }
    }
}
