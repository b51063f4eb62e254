package work.constraints

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.listen
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** Listening to a work spec's constraints through WorkManager's tracker. */
object ConstraintTrackers {

    /**
     * Tells [listener] each change of [workSpec]'s constraints state, collected on [dispatcher],
     * until the returned Job is cancelled.
     */
    @JvmStatic
    fun listen(
        tracker: WorkConstraintsTracker,
        workSpec: WorkSpec,
        dispatcher: CoroutineDispatcher,
        listener: OnConstraintsStateChangedListener
    ): Job = tracker.listen(workSpec, dispatcher, listener)
}
