package tasks

/** Completes a Play services task from outside: with a result or with a failure. */
class TaskCompletionSource {
    private val source = com.google.android.gms.tasks.TaskCompletionSource<Any?>()

    val task: com.google.android.gms.tasks.Task<Any?>
        get() = source.task

    fun setResult(result: Any?) {
        source.setResult(result)
    }

    /** A null failure is rejected. */
    fun setException(exception: Exception?) {
        source.setException(requireNotNull(exception))
    }
}
