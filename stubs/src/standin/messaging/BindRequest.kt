// Stand-in for Firebase Cloud Messaging's WithinAppServiceConnection.BindRequest: one intent sent to the
// in-app messaging service; finish() completes its task once the service has handled it.
package standin.messaging

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class BindRequest(val intent: Intent) {
    private val taskCompletionSource = TaskCompletionSource<Void?>()

    val task: Task<Void?> get() = taskCompletionSource.task

    fun finish() {
        taskCompletionSource.trySetResult(null)
    }
}
