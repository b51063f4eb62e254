package work.constraints

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.launch
import androidx.work.Logger
import androidx.work.impl.constraints.controllers.ConstraintController

@JvmField
val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * Cancelling the returned Job stops collection, because it is the parent of the launched
 * coroutine.
 */
fun List<ConstraintController>.startTracking(
    workSpec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: OnConstraintsStateChangedListener
): Job {

    // Do this in the background immediately, we don't want to block the calling thread.
    val job = Job()
    CoroutineScope(dispatcher + job).launch {

        // Filter the list of controllers to find which ones this workSpec cares about.
        val controllers = mutableListOf<ConstraintController>()
        for (controller in this@startTracking) {
            // Only controllers constrained for this workSpec are tracked, so others never reach
            // the listener.
            if (controller.hasConstraint(workSpec)) {
                controllers.add(controller)
            }
        }

        // Create a list of Flows, and merge them into a single flow.
        val flows = controllers.map { it.track(workSpec.constraints) }
        // distinctUntilChanged drops repeated equal combined states. With no
        // matching controllers the combined flow completes without emitting.
        combine(flows.toList()) { values ->
            values.firstOrNull { it != ConstraintsState.ConstraintsMet }
                ?: ConstraintsState.ConstraintsMet
        }
            .distinctUntilChanged()
            .collect { state ->

                // Notify the listener of each change for this workSpec.
                listener.onConstraintsStateChanged(workSpec, state)
            }
    }
    return job
}
