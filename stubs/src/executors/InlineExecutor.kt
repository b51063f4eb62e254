// Stand-in for WorkManager's direct executor (androidx.work internals): runs each task at once on the
// calling thread. [kind] is the id the merged executor class was built with.
package executors

import java.util.concurrent.Executor

class InlineExecutor(@JvmField val kind: Int) : Executor {

    override fun execute(command: Runnable) {
        command.run()
    }
}
