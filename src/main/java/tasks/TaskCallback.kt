package tasks

/** Told when a task completes. */
interface TaskCallback {
    fun onComplete(task: Task)
}
