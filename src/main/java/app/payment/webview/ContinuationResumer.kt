package app.payment.webview

import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(
    val continuation: CancellableContinuation<Any>,
    val resumerType: Int
) : (Any?) -> Unit {

    // Type 0 resumes with the received string, any other type ignores its argument and resumes with Unit
    override fun invoke(result: Any?) {
        when (resumerType) {
            0 -> {
                // A null or non-string result makes this cast throw, and this call then leaves the
                // continuation unresumed.
                continuation.resumeWith(Result.success(result as String))
            }

            else -> {
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }
}
