package rpccall

import insight.NoteBuilder
import rpc.CallDeadline
import rpc.CallType
import java.util.concurrent.Executor

/**
 * An RPC in progress: its [method], the executor its listener is called on, a [tag] for tracing,
 * its call options (with the deadline) and the transport stream.
 */
class ActiveCall(
    @JvmField val method: Method,
    @JvmField val callExecutor: Executor,
    @JvmField val tag: Any?,
    @JvmField val options: Options,
    @JvmField val stream: Stream,
) {
    class Method(@JvmField val fullName: String, @JvmField val type: CallType)

    class Options(@JvmField val deadline: CallDeadline?)

    interface Stream {
        /** Adds to [insight] what the stream knows of a timeout. */
        fun appendTimeoutInsight(insight: NoteBuilder)
    }
}
