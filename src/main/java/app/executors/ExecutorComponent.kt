package app.executors

import B6.a_2
import B6.b_2
import B6.c_2
import B6.d_2
import C6.e_2
import C6.q_2
import java.util.concurrent.Executor
import u.O_2
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * type picks the qualifier used to look up the Executor: 0 → a_2, 1 → c_2, 2 → b_2, and any other
 * value → d_2.
 */
class ExecutorComponent(
    @JvmField val type: Int
) : e_2 {

    override fun h(container: O_2): Any {
        return when (type) {
            0 -> {
                val executor = container.d(
                    q_2(a_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            1 -> {
                val executor = container.d(
                    q_2(c_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            2 -> {
                val executor = container.d(
                    q_2(b_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            else -> {
                val executor = container.d(
                    q_2(d_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }

    companion object {

        @JvmField
        val BLOCKING_EXECUTOR = ExecutorComponent(0)

        @JvmField
        val LITE_EXECUTOR = ExecutorComponent(1)

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorComponent(2)

        @JvmField
        val UI_EXECUTOR = ExecutorComponent(3)
    }
}
