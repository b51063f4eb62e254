package app.zalrelor.ui2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class TaskResults {

    /**
     * The completer is fully wired before attach runs, so the handler can complete or cancel it
     * during that call. An exception thrown by the handler fails the returned future.
     */
    public static <T> ListenableFuture<T> runTask(CallbackToFutureAdapter.Resolver<T> task) {
        return CallbackToFutureAdapter.getFuture(task);
    }
}
