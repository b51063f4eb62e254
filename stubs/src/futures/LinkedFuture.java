// Stand-in for the state of androidx.concurrent.futures.AbstractResolvableFuture (its fields and
// node classes are private to the library): the value, listener stack and waiter stack that
// app.zalrelor.ui2.AtomicLinkUpdater swaps atomically.
package futures;

public class LinkedFuture {

    /** The result, or null while the future is pending. */
    public volatile Object value;

    /** Top of the listener stack. */
    public volatile ListenerNode listeners;

    /** Top of the waiter stack. */
    public volatile WaiterNode waiters;
}
