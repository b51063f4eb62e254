/*
 * Supplies coroutine dispatchers to the Firebase component container, each built from an Executor
 * the container already provides. A single integer chosen at construction picks which of four
 * concurrency qualifiers (Background, Lightweight, Blocking or UiThread) is used to look the
 * executor up. When the container calls create, the matching executor is fetched and wrapped with
 * asCoroutineDispatcher. The companion keeps one shared factory instance per qualifier, so
 * registrations can reuse them instead of building new ones.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background as a_2
import com.google.firebase.annotations.concurrent.Blocking as b_2
import com.google.firebase.annotations.concurrent.Lightweight as c_2
import com.google.firebase.annotations.concurrent.UiThread as d_2
import com.google.firebase.components.ComponentFactory as e_2
import com.google.firebase.components.Qualified as q_2
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer as O_2
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The type value maps 0 to Background, 1 to Lightweight and 2 to Blocking; every other value,
 * including 3, falls through to UiThread.
 */
class ExecutorComponent(
    @JvmField val type: Int
) : e_2<Any> {

    /**
     * Returned as Any because the factory is declared over Any, so whoever reads the component
     * gets a dispatcher only after casting.
     */
    override fun create(container: O_2): Any {
        return when (type) {
            0 -> {
                val executor = container.get(
                    q_2(a_2::class.java, Executor::class.java)
                ) as Executor
                // The dispatcher runs its work on the container's executor and does not own it, so
                // the executor's lifetime stays with the container.
                executor.asCoroutineDispatcher()
            }

            1 -> {
                val executor = container.get(
                    q_2(c_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            2 -> {
                val executor = container.get(
                    q_2(b_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            else -> {
                val executor = container.get(
                    q_2(d_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * Each constant's number matches the when branch named by its field, for example
     * BLOCKING_EXECUTOR uses 2, which is the Blocking branch.
     */
    companion object {

        @JvmField
        val BLOCKING_EXECUTOR = ExecutorComponent(2)

        @JvmField
        val LITE_EXECUTOR = ExecutorComponent(1)

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorComponent(0)

        @JvmField
        val UI_EXECUTOR = ExecutorComponent(3)
    }
}
