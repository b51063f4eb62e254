// Stand-in for AbstractResolvableFuture.Waiter of androidx.concurrent.futures (private to the
// library): one thread blocked in get() on a LinkedFuture, kept on the future's waiter stack.
package futures;

public final class WaiterNode {

    /** The waiting thread; null once it was released. */
    public volatile Thread thread;

    /** The waiter below this one on the stack. */
    public volatile WaiterNode next;

    public WaiterNode(Thread thread) {
        this.thread = thread;
    }
}
