package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * launch in the form the screens call it: the scope, the extra context (the screen's error
 * handler), the start mode (null for the default) and the task to run. The last argument is the
 * default-arguments mask of the call it replaces; it selects nothing here.
 */
object CoroutineUtils {

    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    /** Runs [block] on the calling thread and waits for its result (OkHttp's authenticators block so). */
    fun runBlocking(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.runBlocking(context) { block(this) }
}
