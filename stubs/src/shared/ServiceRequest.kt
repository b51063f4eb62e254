// Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest (private to the library):
// an intent handed to the messaging service and the task that completes when it is done.
package shared

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class ServiceRequest(@JvmField val intent: Intent) {

    @JvmField
    val completion = TaskCompletionSource<Void?>()
}
