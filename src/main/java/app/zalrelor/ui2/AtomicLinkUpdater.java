/*
 * Declares compare-and-set and plain-write operations on the link, thread and listener fields of
 * LinkedFuture and WaiterNode objects, for concrete subclasses to implement.
 */
package app.zalrelor.ui2;

import futures.LinkedFuture;
import futures.ListenerNode;
import futures.WaiterNode;

public abstract class AtomicLinkUpdater {

    public abstract boolean compareAndSetThread(LinkedFuture future, ListenerNode expect, ListenerNode update);

    public abstract boolean compareAndSetNext(LinkedFuture future, Object expect, Object update);

    public abstract boolean compareAndSetListeners(LinkedFuture future, WaiterNode expect, WaiterNode update);

    /**
     * These are plain writes with no compare step, so they cannot report a conflicting update.
     */
    public abstract void putNext(WaiterNode waiter, WaiterNode next);

    public abstract void putThread(WaiterNode waiter, Thread thread);
}
