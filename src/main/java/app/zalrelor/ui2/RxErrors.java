package app.zalrelor.ui2;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

public abstract class RxErrors {
    /**
     * Calls the supplier and returns the scheduler it supplies.
     *
     * @param schedulerSupplier The supplier to call
     * @return The Scheduler returned
     * Any failure, a null result included, is thrown as returned by ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler requireScheduler(Callable schedulerSupplier) {
        try {
            Object scheduler = schedulerSupplier.call();
            // The null check sits inside the try, so a null result leaves through
            // ExceptionHelper.wrapOrThrow like any other failure.
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * This reports an error with nowhere else to go. Null becomes a NullPointerException, other
     * unlisted types become an UndeliverableException, and the result reaches the current thread's
     * uncaught handler.
     */
    public static void reportError(Throwable e) {
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // these error types are delivered as they are; any other is wrapped
            if (!(e instanceof OnErrorNotImplementedException
                    || e instanceof MissingBackpressureException
                    || e instanceof IllegalStateException
                    || e instanceof NullPointerException
                    || e instanceof IllegalArgumentException
                    || e instanceof CompositeException)) {
                e = new UndeliverableException(e);
            }
        }

        e.printStackTrace();

        Thread currentThread = Thread.currentThread();
        // The thread's group is returned when no handler is set, so this is non-null while the
        // thread is alive.
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, e);
    }
}
