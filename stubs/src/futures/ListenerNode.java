// Stand-in for AbstractResolvableFuture.Listener of androidx.concurrent.futures (private to the
// library): one listener on a LinkedFuture's stack, run on its executor once the future completes.
package futures;

import java.util.concurrent.Executor;

public final class ListenerNode {

    public final Runnable task;
    public final Executor executor;

    /** The listener below this one on the stack. */
    public ListenerNode next;

    public ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
