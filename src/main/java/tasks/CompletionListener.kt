package tasks

/** Told when a pending task completes. */
interface CompletionListener {
    fun onComplete(task: PendingTask)
}
