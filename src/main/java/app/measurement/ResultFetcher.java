/*
 * Runs a lookup for a caller that waits on a shared AtomicReference. taskType picks which flag is
 * read for the session's app instance id; the result is set into the reference and notify() wakes
 * the waiter. Types 1, 2, 3 and 4 read a long, double, int and boolean flag, and any other nonzero
 * type reads a string flag. Type 0 instead builds metadata and enqueues a MainThreadRunnable that
 * receives the reference.
 */
package app.measurement;

import app.parking2.ApiCallBase;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultFetcher implements Runnable {
    /**
     * Fixed at construction; the no-arg constructor sets it to 0.
     */
    public final int taskType;
    /**
     * Also serves as the monitor: every branch that sets it holds its lock, and a waiting thread
     * must wait on this same object to be woken.
     */
    public AtomicReference resultHolder;
    public SessionService owner;

    /**
     * Leaves resultHolder and owner null, so both must be assigned before run is called.
     */
    public ResultFetcher() {
        taskType = 0;
    }

    /**
     * Sets the reference to the boolean flag for the app instance id; task type 4 runs it.
     */
    private final void fetchAppInstanceId() {
        // notify() requires this monitor to be held, otherwise IllegalMonitorStateException is
        // thrown.
        synchronized (resultHolder) {
            try {
                AtomicReference reference = resultHolder;
                MapSession session = (MapSession) owner.host;
                reference.set(session.activeStateValue.getBooleanFlag(session.getAppInfo().getAppInstanceId(), ErrorState.BOOLEAN_FLAG));
            } finally {
                // Wake the thread waiting on the result holder
                resultHolder.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                {
                    ApiCallBase apiCall = owner;
                    // The saved bundle may be null; the next lines replace null with an empty
                    // Bundle, so the runnable never receives null.
                    Bundle bundle = apiCall.getStorage().savedBundle.read();
                    TaskScheduler scheduler = ((MapSession) apiCall.host).getTaskScheduler();
                    Bundle safeBundle = bundle == null ? new Bundle() : bundle;
                    // Both checks run before createMetadata(false), so anything they throw happens
                    // before the metadata is built.
                    scheduler.checkThread();
                    scheduler.checkInitialized();
                    zzn settings = scheduler.createMetadata(false);
                    // This branch neither sets nor notifies resultHolder itself. It passes the
                    // reference into the enqueued runnable, along with the metadata and bundle.
                    scheduler.enqueue(new app.tasks.MainThreadRunnable(scheduler, resultHolder, settings, safeBundle, 10, false));
                    return;
                }
            case 1:
                synchronized (resultHolder) {
                    try {
                        AtomicReference reference = resultHolder;
                        MapSession session = (MapSession) owner.host;
                        ActiveStateValue activeState = session.activeStateValue;
                        String appInstanceId = session.getAppInfo().getAppInstanceId();
                        // Throws NullPointerException if the session has no activeStateValue,
                        // before the flag lookup runs.
                        activeState.getClass();
                        reference.set(activeState.getLongFlag(appInstanceId, ErrorState.LONG_FLAG));
                    } finally {
                        // Placed in finally so the waiter is woken even when the lookup throws.
                        resultHolder.notify();
                    }
                }
                return;
            case 2:
                synchronized (resultHolder) {
                    try {
                        AtomicReference reference = resultHolder;
                        MapSession session = (MapSession) owner.host;
                        ActiveStateValue activeState = session.activeStateValue;
                        String appInstanceId = session.getAppInfo().getAppInstanceId();
                        activeState.getClass();
                        reference.set(activeState.getDoubleFlag(appInstanceId, ErrorState.DOUBLE_FLAG));
                    } finally {
                        resultHolder.notify();
                    }
                }
                return;
            case 3:
                synchronized (resultHolder) {
                    try {
                        AtomicReference reference = resultHolder;
                        MapSession session = (MapSession) owner.host;
                        reference.set(session.activeStateValue.getIntFlag(session.getAppInfo().getAppInstanceId(), ErrorState.INT_FLAG));
                    } finally {
                        resultHolder.notify();
                    }
                }
                return;
            case 4:
                fetchAppInstanceId();
                return;
            // Reached for 5 and for any value not listed above, negatives included.
            default:
                synchronized (resultHolder) {
                    try {
                        AtomicReference reference = resultHolder;
                        MapSession session = (MapSession) owner.host;
                        reference.set(session.activeStateValue.getStringFlag(session.getAppInfo().getAppInstanceId(), ErrorState.STRING_FLAG));
                    } finally {
                        resultHolder.notify();
                    }
                }
                return;
        }
    }

    /**
     * Stores owner and resultHolder as given; taskType chooses the branch that run takes.
     */
    public ResultFetcher(SessionService owner, AtomicReference resultHolder, int taskType) {
        this.taskType = taskType;
        this.resultHolder = resultHolder;
        this.owner = owner;
    }
}
