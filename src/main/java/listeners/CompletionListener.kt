package listeners

import tasks.TaskResult

/** Told when a Play services task completes, whether it succeeded or not. */
interface CompletionListener {
    fun onComplete(result: TaskResult?)
}
