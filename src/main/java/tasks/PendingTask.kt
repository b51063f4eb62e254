package tasks

/** A Play services task that a request waits on, under the name the holders use for it. */
typealias PendingTask = com.google.android.gms.tasks.Task<*>
