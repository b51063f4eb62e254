package app.network2

import D5.e_2
import D5.j_2
import D5.r_2
import Lb.D_2
import cc.O_2
import cc.d_2
import cc.g_2
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.HttpException
import xb.l_2

/**
 * Resumes [continuation] with the result of a task or of a call
 *
 * @property continuation
 */
class CallResultCallback(@JvmField val continuation: l_2) : e_2, g_2 {

    override fun onComplete(task: j_2) {
        // An exception takes precedence over any other outcome; the cast below fails for any task
        // that is not an r_2.
        val exception = task.g()
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if ((task as r_2).d) {
            continuation.p(null)
        } else {
            continuation.resume(task.h())
        }
    }

    override fun r(call: d_2, response: O_2?) {
        // A null response throws immediately.
        if (response!!.a.h()) {
            // A successful response with a null body is turned into a KotlinNullPointerException
            // naming the called method; the request must carry its cc.r_2 tag.
            if (response.b == null) {
                val request: D_2 = call.h()
                val tag: cc.r_2? = request.e.get(cc.r_2::class.java) as cc.r_2?
                val invocation: cc.r_2 = tag!!
                val kotlinNullPointerException = KotlinNullPointerException(
                    ("Response from " + invocation.a.name + '.' + invocation.c.name +
                        " was null but response body type was declared as non-null")
                )
                continuation.resumeWithException(kotlinNullPointerException)
            } else {
                continuation.resume(response.b)
            }
        } else {
            // Unsuccessful responses resume with an HttpException that wraps the response.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun z(call: d_2, e: Throwable) {
        // Call failures are forwarded unchanged.
        continuation.resumeWithException(e)
    }
}
