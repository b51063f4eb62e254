// Stand-in for Firebase Cloud Messaging's TopicsSubscriber and TopicsStore. The app's shrunk copy reads
// g (syncScheduledOrRunning) and calls f (syncWithDelaySecondsInternal). Topic operations need Google's
// services, which are not here: a sync ends each queued operation with SERVICE_NOT_AVAILABLE.
package standin.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TopicsSubscriber {
    val store = TopicsStore()

    @JvmField var g: Boolean = false

    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "Firebase-Messaging-Topics-Io").apply { isDaemon = true }
    }

    fun f(delaySeconds: Long) {
        synchronized(this) { g = true }
        executor.schedule({ sync() }, delaySeconds, TimeUnit.SECONDS)
    }

    private fun sync() {
        while (true) {
            val operation = store.pollTopicOperation() ?: break
            operation.completion.trySetException(IOException("SERVICE_NOT_AVAILABLE"))
        }
        synchronized(this) { g = false }
    }
}

class TopicOperation(val topic: String, val operation: String) {
    val completion = TaskCompletionSource<Void?>()
    val task: Task<Void?> get() = completion.task
}

class TopicsStore {
    private val operations = ArrayDeque<TopicOperation>()

    @Synchronized
    fun add(operation: TopicOperation) {
        operations.add(operation)
    }

    @Synchronized
    fun nextTopicOperation(): TopicOperation? = operations.peek()

    @Synchronized
    fun pollTopicOperation(): TopicOperation? = operations.poll()
}
