package app.tasks

import com.google.android.gms.tasks.OnCanceledListener

/**
 * Told when work it waits for is given up: onCanceled when a Play services task is cancelled (the
 * remote call's cancel token is then cancelled too), cancelTasks when a camera capture session
 * failed to configure, so the surfaces it and older sessions hold are let go.
 */
interface CancelListener : OnCanceledListener {
    fun cancelTasks(error: Throwable)
}
