package app.zalrelor.ui2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

public abstract class DeferredListenableFutures {

    /**
     * Goes through runTask, so failures while attaching end up in the returned future. The future
     * completes with the deferred's value, fails with its exception, or is cancelled with it.
     */
    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> asListenableFuture(Deferred<? extends T> deferred) {
        return TaskResults.runTask(completer -> {
            deferred.invokeOnCompletion(cause -> {
                if (cause instanceof CancellationException) {
                    completer.setCancelled();
                } else if (cause != null) {
                    completer.setException(cause);
                } else {
                    completer.set(deferred.getCompleted());
                }
                return Unit.INSTANCE;
            });
            return "Deferred.asListenableFuture";
        });
    }
}
