package app.unlock.scanner

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the scan analyzer's result work on [executor] until [shutdown] is set (ScanCodeFragment
 * sets it when it stops the camera): from then on, tasks handed in, and tasks handed in before but
 * not yet run, are dropped, so no result reaches a stopped screen.
 */
class ScanExecutor(private val executor: Executor) : Executor {

    val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdown.get()) {
            return
        }
        executor.execute {
            if (!shutdown.get()) {
                command.run()
            }
        }
    }
}
