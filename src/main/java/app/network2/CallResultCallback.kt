package app.network2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import okhttp3.Request
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.HttpException
import retrofit2.Invocation
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the result of a task or of a call
 *
 * @property continuation
 */
class CallResultCallback(@JvmField val continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any?>, Callback<Any?> {

    override fun onComplete(task: Task<Any?>) {
        // An exception takes precedence over any other outcome; a cancelled task
        // cancels the continuation.
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            continuation.resume(task.result)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        // A null response throws immediately.
        if (response!!.isSuccessful) {
            // A successful response with a null body is turned into a KotlinNullPointerException
            // naming the called method; the request must carry its Invocation tag.
            if (response.body() == null) {
                val request: Request = call.request()
                val tag: Invocation? = request.tag(Invocation::class.java)
                val invocation: Invocation = tag!!
                val kotlinNullPointerException = KotlinNullPointerException(
                    ("Response from " + invocation.service().name + '.' + invocation.method().name +
                        " was null but response body type was declared as non-null")
                )
                continuation.resumeWithException(kotlinNullPointerException)
            } else {
                continuation.resume(response.body())
            }
        } else {
            // Unsuccessful responses resume with an HttpException that wraps the response.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        // Call failures are forwarded unchanged.
        continuation.resumeWithException(e)
    }
}
