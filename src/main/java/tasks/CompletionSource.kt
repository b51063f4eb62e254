package tasks

/** A task completed from outside with whether the call it stands for went through. */
typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Boolean>
