package tasks

/** Play services' task, under the name the holders use for it. */
typealias TaskResult = com.google.android.gms.tasks.Task<Any?>
