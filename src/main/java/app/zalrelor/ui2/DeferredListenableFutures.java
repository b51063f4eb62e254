package app.zalrelor.ui2;

import coroutines.DeferredValue;
import futures.CompleterFuture;
import tasks.TaskAdapter;

public abstract class DeferredListenableFutures {

    /**
     * Goes through runTask, so failures while attaching end up in the returned future.
     */
    public static CompleterFuture asListenableFuture(DeferredValue deferred) {
        return TaskResults.runTask(new TaskAdapter(16, deferred, "Deferred.asListenableFuture"));
    }
}
