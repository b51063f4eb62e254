package app.zalrelor.ui2;

import futures.CompleterFuture;
import futures.PendingFuture;
import futures.Result2;
import futures.ResultHandler;

public abstract class TaskResults {

    /**
     * The completer is fully wired before attach runs, so the handler can complete or cancel it
     * during that call.
     */
    public static CompleterFuture runTask(ResultHandler task) {
        Result2 completer = new Result2();
        completer.cancellationFuture = new PendingFuture();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        // the handler's class serves as tag unless the handler returns one
        completer.tag = task.getClass();

        try {
            // A non-null return replaces the default tag; null keeps the class.
            Object completedValue = task.attach(completer);
            if (completedValue != null) {
                completer.tag = completedValue;
            }
        } catch (Exception e) {
            // Only Exception is caught; it fails the returned future instead of propagating.
            // Errors still escape.
            future.delegate.setException(e);
        }

        return future;
    }
}
