package app.futures

import androidx.arch.core.util.Function
import androidx.camera.core.impl.utils.futures.AsyncFunction
import java.util.concurrent.Executor

/** Adds a step to a future chain, run on [executor] once the chain so far succeeded. */
object FutureTransforms {

    /** The step gives a future that the chain then waits for. */
    fun transform(input: FutureChain, function: AsyncFunction<Any?, Any?>, executor: Executor): FutureChain =
        input.transformAsync(function, executor)

    /** The step gives the chain's next value. */
    fun transform(input: FutureChain, function: Function<Any?, Any?>, executor: Executor): FutureChain =
        input.transform(function, executor)
}
