// Stand-in for a library's private queueing executor: runs the tasks queued on it.
package executor

interface ExecutorProvider {

    fun runQueued()

    companion object {
        @JvmStatic
        fun runQueued(provider: ExecutorProvider) = provider.runQueued()
    }
}
