package concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Runs a coroutine block on the calling thread and waits for its result (OkHttp's authenticators). */
object BlockingRunner {
    @JvmStatic
    fun run(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        runBlocking(context) { block(this) }
}
