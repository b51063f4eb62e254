package tasks

/** Play services' task, under the name the task holders use for it. */
typealias Task = com.google.android.gms.tasks.Task<*>
