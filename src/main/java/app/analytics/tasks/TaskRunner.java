/*
 * Runs one of many small jobs chosen by an integer id, using two untyped slots, target and arg,
 * that each branch of run() casts to the types it needs, so a mismatch between the constructor
 * used and the id only shows up as a ClassCastException or NullPointerException when run()
 * executes. The branches cover releasing a scanning instance and logging its close, running a task
 * while recording the running thread, resuming coroutines, driving background work and its
 * foreground updates, aggregating latency statistics, and many steps of an app measurement
 * component, such as trigger registration, consent updates, session id lookup and its full
 * start-up in initializeMeasurement. Instances share no state with each other; everything a job
 * touches comes in through the two slots or through static fields of the types it uses.
 */
package app.analytics.tasks;

import K2.N_2;

import R2.E_2;

import W4.w_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.work.Worker;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.m4;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzmy;
import com.google.android.gms.measurement.internal.zzn;

import e2.n0_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.RandomAccess;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.zalrelor.ui2.J0_2;
import app.zalrelor.ui2.K5_2;
import app.zalrelor.ui2.N7_2;
import app.zalrelor.ui2.Z_2;
import app.zalrelor.ui2.f5_2;
import app.zalrelor.ui2.x5;
import app.zalrelor.ui2.z5_2;

import app.vehicle.sync.E3_2;
import app.vehicle.sync.f4_2;
import app.vehicle.sync.t4_2;

import app.bridge.s_2;

import u.O_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

import app.measurement.A_2;
import app.measurement.B_2;
import app.measurement.D_2;
import app.measurement.H0_2;
import app.measurement.J_2;
import app.measurement.K0_2;
import app.measurement.K_2;
import app.measurement.O0_2;
import app.measurement.P_2;
import app.measurement.S_2;
import app.measurement.T_2;
import app.measurement.V0_2;
import app.measurement.Y_2;
import app.measurement.c0_2;
import app.measurement.d0_2;
import app.measurement.f0_2;
import app.measurement.f1_2;
import app.measurement.i1_2;
import app.measurement.j0_2;
import app.measurement.k0_2;
import app.measurement.l0_2;
import app.measurement.m0_2;
import app.measurement.o0_2;
import app.measurement.p0;
import app.measurement.r0_2;
import app.measurement.t_2;
import app.measurement.w0_2;
import app.measurement.x0_2;
import app.measurement.x_2;
import app.measurement.y0_2;

/**
 * Runnable that performs one of several tasks, selected by {@code taskId}.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(). Values 0 through 25 each have a case, and any other value falls
     * to the default branch, which resumes the continuation held in target. toString() also reads
     * it, giving id 11 a custom description.
     */
    public final int taskId;
    /**
     * First payload. Its meaning depends on taskId, for example the scanning instance in case 0,
     * the future in case 11 or the continuation in the default case. It is public and mutable, so
     * it can be replaced after construction.
     */
    public Object target;
    /**
     * Second payload, read together with target by each branch. For ids 9, 15 and 23 the private
     * helpers read it directly.
     */
    public Object arg;

    /**
     * Leaves target and arg null, so both must be assigned before run() for any id whose branch
     * dereferences them.
     */
    public TaskRunner(int id) {
        taskId = id;
    }

    /**
     * Stores a in target and b in arg, the order most branches of run() expect.
     */
    public TaskRunner(int id, Object a, Object b) {
        taskId = id;
        target = a;
        arg = b;
    }

    /**
     * Stores the slots in the reverse order of the three-argument constructor: a goes to arg and b
     * to target. The boolean is not read; it only selects this overload.
     */
    public TaskRunner(int id, Object a, Object b, boolean unused) {
        taskId = id;
        target = b;
        arg = a;
    }

    /**
     * Fixes the id to 7, the latency aggregation job. n7 supplies the per-event map in its j
     * field, and taskInfo's Y field supplies the instance whose i flag picks the thick or thin
     * type for each report.
     */
    public TaskRunner(N7_2 n7, T3.d_2 taskInfo) {
        taskId = 7;
        z5_2 defaultEvent = z5_2.UNKNOWN_EVENT;
        target = n7;
        arg = taskInfo;
    }

    /**
     * Fixes the id to 14. a becomes target and t_ becomes arg; the third parameter is not stored.
     */
    public TaskRunner(T_2 t_, I_2 a, T_2 b) {
        taskId = 14;
        target = a;
        arg = t_;
    }

    /**
     * Each case casts target and arg on the spot, so the slots are checked only when the matching
     * case runs. Cases 9, 15 and 23 delegate to private helpers that read the slots themselves.
     */
    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                h8.f_2 f2 = (h8.f_2) target;
                D5.k_2 cb = (D5.k_2) arg;
                // The close path runs only when the atomic count in f2.b reaches exactly zero.
                // With two holders, the first call takes 2 to 1 and skips it; the second takes 1
                // to 0 and runs it. Whether the new count is non-negative is passed to w_2.m.
                int newCount = f2.b.decrementAndGet();
                w_2.m(newCount >= 0);
                if (newCount == 0) {
                    // Holding f2's monitor keeps the close logging and the static flag write
                    // together for concurrent callers on the same instance.
                    synchronized (f2) {
                        f2.e.zzb();
                        h8.f_2.j = true;
                        O_2 elapse = new O_2(8);
                        // The type reported with the close event follows f2.i: true gives
                        // TYPE_THICK, false gives TYPE_THIN.
                        x5 sizeType = f2.i ? x5.TYPE_THICK : x5.TYPE_THIN;
                        N7_2 analytics = f2.f;
                        elapse.f0 = sizeType;
                        t8.g_2 reportStats = new t8.g_2(16, false);
                        reportStats.Z = h8.b_2.a(f2.d);
                        elapse.g0 = new K5_2(reportStats);
                        F0.A_2 supplier = new F0.A_2(elapse, 0);
                        z5_2 event = z5_2.ON_DEVICE_BARCODE_CLOSE;
                        String id = analytics.c();
                        // Logging is handed to the shared executor, so this runnable does not wait
                        // for it. The id from analytics.c() is captured now, on this thread.
                        SharedExecutor.INSTANCE.execute(new n0_2(analytics, supplier, event, id, 2));
                    }
                    // f2.c is reset to false after leaving the synchronized block, still only on
                    // the zero-count path.
                    f2.c.set(false);
                }
                // These two static collections are cleared on every call, whatever the count, and
                // cb.b then receives null as the last step.
                n5.n_2.X.clear();
                n5.t_2.a.clear();
                cb.b(null);
                break;
            }
            // The current thread is swapped into the AtomicReference in worker.g0, and whether the
            // slot was empty before is passed to w_2.m. On both the success and the failure path
            // the slot is cleared before worker.v() runs, so v() never sees this thread recorded.
            case 1: {
                N_2 worker = (N_2) target;
                w_2.m(((AtomicReference) worker.g0).getAndSet(Thread.currentThread()) == null);
                Runnable task = (Runnable) arg;
                try {
                    task.run();
                } catch (Throwable t) {
                    try {
                        ((AtomicReference) worker.g0).set(null);
                        worker.v();
                    } catch (Throwable inner) {
                        // If the cleanup itself fails, its exception is attached to the task's
                        // throwable as suppressed, so the original failure is the one rethrown.
                        t.addSuppressed(inner);
                    }
                    throw t;
                }
                ((AtomicReference) worker.g0).set(null);
                worker.v();
                break;
            }
            case 2: {
                // Resumes a continuation obtained from the coroutine in target with a result built
                // from the throwable in arg, so the suspended caller resumes with that throwable
                // instead of a value.
                Continuation continuation = IntrinsicsKt.b((cc.t_2) target);
                Throwable cause = (Throwable) arg;
                continuation.resumeWith(ResultKt.a(cause));
                break;
            }
            // The try block always ends in an IllegalStateException. Calling getClass() on arg
            // first turns a null worker into a NullPointerException. Either throwable is handed to
            // target.k rather than escaping run().
            case 3:
                try {
                    ((Worker) arg).getClass();
                    String msg = "Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`";
                    throw new IllegalStateException(msg);
                } catch (Throwable t) {
                    ((t3.j_2) target).k(t);
                }
                break;
            case 4:
                // Nothing happens when the future in r0 already holds a t3.a_2 value. Otherwise
                // target.get() waits for the preceding step, and any throwable from it, from the
                // log call or from f0.c() is passed to r0.k instead of propagating.
                if (!(((j3.t_2) arg).r0.X instanceof t3.a_2)) {
                    try {
                        ((t3.j_2) target).get();
                        i3.q_2.d().a(j3.t_2.t0, "Starting work for " + ((j3.t_2) arg).Z.c);
                        j3.t_2 t = (j3.t_2) arg;
                        t.r0.l(t.f0.c());
                    } catch (Throwable t) {
                        ((j3.t_2) arg).r0.k(t);
                    }
                }
                break;
            case 5: {
                String processor = (String) target;
                j3.t_2 t_ = (j3.t_2) arg;
                try {
                    try {
                        // Reading r0 here waits on the run's future. A null result is only logged
                        // at the b level and leaves t_.h0 unchanged; a non-null result is stored
                        // in h0 before t_.b() runs.
                        i3.o_2 runResult = (i3.o_2) t_.r0.get();
                        if (runResult == null) {
                            i3.q_2.d().b(j3.t_2.t0, t_.Z.c + " returned a null result. Treating it as a failure.");
                        } else {
                            i3.q_2.d().a(j3.t_2.t0, t_.Z.c + " returned a " + runResult + ".");
                            t_.h0 = runResult;
                        }
                    } catch (CancellationException e) {
                        i3.q_2 log04 = i3.q_2.d();
                        String tag04 = j3.t_2.t0;
                        String runCancelled = processor + " was cancelled";
                        // android.util.Log.INFO is 4, so the cancellation is logged at info level
                        // only when the level in log04.a is info or more verbose.
                        if (log04.a <= 4) {
                            Log.i(tag04, runCancelled, e);
                        }
                    } catch (InterruptedException e) {
                        i3.q_2 log05 = i3.q_2.d();
                        String tag05 = j3.t_2.t0;
                        String runFailed = processor + " failed because it threw an exception/error";
                        Throwable cause = e;
                        log05.c(tag05, runFailed, cause);
                    } catch (ExecutionException e) {
                        i3.q_2 log05 = i3.q_2.d();
                        String tag05 = j3.t_2.t0;
                        String runFailed2 = processor + " failed because it threw an exception/error";
                        Throwable cause = e;
                        log05.c(tag05, runFailed2, cause);
                    }
                } finally {
                    // t_.b() runs on every path, including cancellation, interruption, execution
                    // failure and any other exception escaping the inner try.
                    t_.b();
                }
                break;
            }
            case 6:
                // Logs the spec's field a first, then passes the same spec to arg.a.b.
                i3.q_2.d().a(k3.a_2.e, "Scheduling work " + ((r3.o_2) target).a);
                ((k3.a_2) arg).a.b((r3.o_2) target);
                break;
            case 7: {
                N7_2 analytics = (N7_2) target;
                HashMap data = analytics.j;
                z5_2 dtekCommonEvent = z5_2.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                // Only the aggregated detection entry is processed. When it is absent nothing is
                // logged and the map is left alone.
                o5.o_2 map2 = (o5.o_2) data.get(dtekCommonEvent);
                if (map2 != null) {
                    for (Object key : (o5.i) map2.b()) {
                        List<Long> latencies = (List<Long>) map2.Z.get(key);
                        if (latencies == null) {
                            latencies = new ArrayList<>(3);
                        }
                        // Copying into a fresh ArrayList lets Collections.sort reorder the copy
                        // while the list stored in map2 keeps its order. The wrapper class is
                        // chosen by whether the stored list supports random access.
                        ArrayList<Long> sortedList = new ArrayList<>((latencies instanceof RandomAccess) ? new o5.j_2(map2, key, latencies, null) : new o5.l_2(map2, key, latencies, null));
                        Collections.sort(sortedList);
                        O_2 statsBuilder = new O_2(7);
                        long totalLatency = 0L;
                        for (long l : sortedList) {
                            totalLatency += l;
                        }
                        // The mean and the percentiles at 100, 75, 50, 25 and 0 from N7_2.a are
                        // masked with Long.MAX_VALUE, which clears the sign bit. For example,
                        // latencies 30, 10 and 20 sort to [10, 20, 30], sum to 60 and give a mean
                        // of 60 / 3 = 20, which the mask leaves unchanged.
                        statsBuilder.f0 = (totalLatency / sortedList.size()) & 0x7fffffffffffffffL;
                        statsBuilder.Y = N7_2.a(sortedList, 100.0) & 0x7fffffffffffffffL;
                        statsBuilder.i0 = N7_2.a(sortedList, 75.0) & 0x7fffffffffffffffL;
                        statsBuilder.h0 = N7_2.a(sortedList, 50.0) & 0x7fffffffffffffffL;
                        statsBuilder.g0 = N7_2.a(sortedList, 25.0) & 0x7fffffffffffffffL;
                        statsBuilder.Z = N7_2.a(sortedList, 0.0) & 0x7fffffffffffffffL;
                        f5_2 latencyStats = new f5_2(statsBuilder);
                        int n = sortedList.size();
                        T3.d_2 taskInfo = (T3.d_2) arg;
                        o5.Y_2 barcodes = (o5.Y_2) key;
                        O_2 events = new O_2(8);
                        x5 sizeType = ((h8.f_2) taskInfo.Y).i ? x5.TYPE_THICK : x5.TYPE_THIN;
                        events.f0 = sizeType;
                        o5.S_2 summary = new o5.S_2();
                        // The count comes from size(), which is never negative, so the 31-bit mask
                        // leaves it unchanged.
                        summary.Y = n & 0x7fffffff;
                        summary.X = barcodes;
                        summary.Z = latencyStats;
                        events.i0 = new Z_2(summary);
                        F0.A_2 supplier = new F0.A_2(events, 0);
                        String id = analytics.c();
                        // One event is submitted per key, each through the shared executor with a
                        // fresh id from analytics.c().
                        SharedExecutor.INSTANCE.execute(new n0_2(analytics, supplier, dtekCommonEvent, id, 2));
                    }
                    // The entry is removed only after every key has been submitted, so this batch
                    // of collected latencies is reported once.
                    data.remove(dtekCommonEvent);
                }
                break;
            }
            case 8: {
                // The task for the id is looked up while holding f2.k, and only its spec is
                // carried out of the lock.
                j3.f_2 f2 = ((q3.a_2) arg).X.f;
                String id = (String) target;
                j3.t_2 task;
                r3.o_2 info;
                synchronized (f2.k) {
                    task = f2.c(id);
                    info = task == null ? null : task.Z;
                }
                // Tracking starts only when info.b() is true. Both the spec map h0 and the job map
                // i0 are written under tracker.Z with the same key from f4_2.a(info), so the two
                // maps stay keyed alike.
                if (info != null && info.b()) {
                    q3.a_2 tracker = (q3.a_2) arg;
                    synchronized (tracker.Z) {
                        ((q3.a_2) arg).h0.put(f4_2.a(info), info);
                        q3.a_2 tracker2 = (q3.a_2) arg;
                        CompletableJob job = n3.h_2.a(tracker2.j0, info, (CoroutineDispatcher) tracker2.Y.Z, tracker2);
                        ((q3.a_2) arg).i0.put(f4_2.a(info), job);
                    }
                }
                break;
            }
            case 9:
                runAndRelease();
                break;
            case 10:
                // Mirrors case 4. The job is skipped when X already holds a t3.a_2 value, and any
                // throwable, including the error for missing foreground info, goes to X.k.
                if (!(((s3.o_2) arg).X.X instanceof t3.a_2)) {
                    try {
                        i3.h_2 foregroundInfo = (i3.h_2) ((t3.j_2) target).get();
                        if (foregroundInfo == null) {
                            String msg2 = "Worker was marked important (" + ((s3.o_2) arg).Z.c + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(msg2);
                        }
                        i3.q_2.d().a(s3.o_2.i0, "Updating notification for " + ((s3.o_2) arg).Z.c);
                        s3.o_2 op = (s3.o_2) arg;
                        t3.j_2 result = op.X;
                        s3.p_2 updater = op.g0;
                        Context context = op.Y;
                        UUID workId = op.f0.Y.a;
                        updater.getClass();
                        // A new future is created for the update, the update task is queued on
                        // updater.a, and that future is passed to result.l.
                        t3.j_2 updateFuture = new t3.j_2();
                        ForegroundUpdateTask updateTask = new ForegroundUpdateTask(updater, updateFuture, workId, foregroundInfo, context, 1);
                        updater.a.b(updateTask);
                        result.l(updateFuture);
                    } catch (Throwable t) {
                        ((s3.o_2) arg).X.k(t);
                    }
                }
                break;
            case 11: {
                y0_2 consumer = (y0_2) arg;
                s6.p_2 future = (s6.p_2) target;
                if (future instanceof t6.a_2) {
                    t6.a_2 internal = (t6.a_2) future;
                }
                try {
                    // t4_2.a(future) waits on the future. An ExecutionException is unwrapped so
                    // consumer.a gets the cause; runtime exceptions and errors are passed as they
                    // are. Each failure breaks out before the success path.
                    t4_2.a(future);
                } catch (ExecutionException e) {
                    consumer.a(e.getCause());
                    break;
                } catch (RuntimeException e) {
                    consumer.a(e);
                    break;
                } catch (Error e) {
                    consumer.a(e);
                    break;
                }
                r0_2 service = (r0_2) consumer.b;
                service.x();
                // Flag t_2.I0 chooses between two success paths. With it on, the request's Y is
                // stored under its id Z in the persisted pending-trigger array, l0 is reset and m0
                // is set to 1 before a0(). With it off, only l0 is reset before a0().
                boolean persistTrigger = ((d0_2) service.Y).i0.I(null, t_2.I0);
                zzmy request = (zzmy) consumer.a;
                String triggerUri = request.X;
                if (persistTrigger) {
                    SparseArray pendingTriggers = service.u().H();
                    pendingTriggers.put(request.Z, request.Y);
                    service.u().B(pendingTriggers);
                    service.l0 = false;
                    service.m0 = 1;
                    service.zzj().p0.b(triggerUri, "Successfully registered trigger URI");
                    service.a0();
                } else {
                    service.l0 = false;
                    service.a0();
                    service.zzj().p0.b(triggerUri, "registerTriggerAsync ran. uri");
                }
                break;
            }
            case 12:
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) target;
                Unit unit = Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) arg).resumeUndispatched(dispatcher, unit);
                break;
            case 13:
                ((j0_2) target).zzd();
                boolean fired = false;
                // When x_2.a() holds, this same runnable is posted again through target.zzl().G,
                // and arg is left untouched for that later run.
                if (x_2.a()) {
                    ((j0_2) target).zzl().G(this);
                } else {
                    // The stamp in arg.c is cleared before arg.c() is called, so the call happens
                    // once per non-zero stamp. A zero stamp means nothing is called.
                    if (((y5.l_2) arg).c != 0L) {
                        fired = true;
                    }
                    ((y5.l_2) arg).c = 0L;
                    if (fired) {
                        ((y5.l_2) arg).c();
                    }
                }
                break;
            case 14:
                T_2 client = (T_2) arg;
                i9.c_2 onServiceConnected = client.Y;
                d0_2 container = (d0_2) onServiceConnected.Y;
                Y_2 executor = container.l0;
                d0_2.d(executor);
                executor.x();
                I_2 referrerClient = (I_2) target;
                J_2 log = container.k0;
                Bundle bundle = new Bundle();
                // The request bundle carries only the package name from client.X. It is written
                // into a parcel and sent through service2.E, and the reply is read back as a
                // Bundle before the reply parcel is recycled.
                bundle.putString("package_name", client.X);
                try {
                    com.google.android.gms.internal.measurement.E_2 service2 = (com.google.android.gms.internal.measurement.J_2) referrerClient;
                    Parcel data2 = service2.a();
                    G_2.c(data2, bundle);
                    Parcel reply = service2.E(data2, 1);
                    Bundle data = (Bundle) G_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply and any exception during the call are only logged, through the
                    // container's log in k0.
                    if (data == null) {
                        d0_2.d(log);
                        log.i0.d("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    d0_2.d(log);
                    String error = e.getMessage();
                    log.i0.b(error, "Exception occurred while retrieving the Install Referrer");
                }
                Y_2 executor2 = ((d0_2) onServiceConnected.Y).l0;
                d0_2.d(executor2);
                executor2.x();
                String err = "Unexpected call on client side";
                throw new IllegalStateException(err);
            case 15:
                initializeMeasurement();
                break;
            case 16: {
                f0_2 source = (f0_2) arg;
                source.d.X();
                zzac event2 = (zzac) target;
                if (event2.Z.zza() == null) {
                    f1_2 sink = source.d;
                    sink.getClass();
                    String key = event2.X;
                    w_2.j(key);
                    zzn info = sink.I(key);
                    if (info != null) {
                        sink.l(event2, info);
                    }
                } else {
                    f1_2 sink = source.d;
                    sink.getClass();
                    String key = event2.X;
                    w_2.j(key);
                    zzn info = sink.I(key);
                    if (info != null) {
                        sink.F(event2, info);
                    }
                }
                break;
            }
            case 17:
                r0_2 client2 = (r0_2) target;
                client2.x();
                // Trigger handling runs only on API level 30 and above; on older versions arg is
                // ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray pendingTriggers = client2.u().H();
                    for (Object event3 : (List) arg) {
                        zzmy request = (zzmy) event3;
                        // A request is queued only if it is newer than what is pending for its id.
                        // With pending {5: 100}, a request with Z 5 and Y 90 is skipped, one with
                        // Y 120 is queued, and any request for id 7 is queued. The stored value is
                        // unboxed only when the id is present.
                        boolean newer = !pendingTriggers.contains(request.Z) || (Long) pendingTriggers.get(request.Z) < request.Y;
                        if (newer) {
                            client2.V().add(request);
                        }
                    }
                    // a0() runs once after the loop, even when no request was queued.
                    client2.a0();
                }
                break;
            case 18: {
                I9.z5_2 provider = (r0_2) target;
                y5.E_2 params = ((d0_2) provider.Y).k();
                String oldId = params.s0;
                String customId = (String) arg;
                // k().G() is called only when a previous id existed and differs from the new one.
                // Null to "b" does not call it, "a" to "b" does, "a" to "a" does not, and "a" to
                // null does.
                boolean updated = oldId != null && !oldId.equals(customId);
                params.s0 = customId;
                if (updated) {
                    ((d0_2) provider.Y).k().G();
                }
                break;
            }
            case 19: {
                r0_2 client3 = (r0_2) arg;
                I9.z5_2 internalState = client3.A();
                m4.Y.get();
                d0_2 container2 = (d0_2) internalState.Y;
                Long sessionId;
                // A session id is returned only when flag t_2.w0 is on, analytics storage consent
                // is granted, prefs.D does not hold for the current time, and the stored value u0
                // is non-zero. Every other path leaves sessionId null.
                if (container2.i0.I(null, t_2.w0)) {
                    if (!internalState.u().I().i(l0_2.ANALYTICS_STORAGE)) {
                        internalState.zzj().n0.d("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        P_2 prefs = internalState.u();
                        container2.p0.getClass();
                        if (!prefs.D(System.currentTimeMillis()) && internalState.u().u0.a() != 0L) {
                            sessionId = internalState.u().u0.a();
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    internalState.zzj().n0.d("getSessionId has been disabled.");
                    sessionId = null;
                }
                d0_2 clientContainer = (d0_2) client3.Y;
                W_2 callback = (W_2) target;
                // A non-null id goes to the callback through helper.S. A null id is reported as
                // callback.c(null), and a RemoteException from that call is logged rather than
                // thrown.
                if (sessionId != null) {
                    i1_2 helper = clientContainer.n0;
                    d0_2.b(helper);
                    helper.S(callback, sessionId);
                } else {
                    try {
                        callback.c(null);
                    } catch (RemoteException e) {
                        J_2 log2 = clientContainer.k0;
                        d0_2.d(log2);
                        log2.i0.b(e, "getSessionId failed with exception");
                    }
                }
                break;
            }
            case 20:
                ((r0_2) arg).I((Boolean) target, true);
                break;
            case 21: {
                I9.z5_2 dataStore = (r0_2) arg;
                P_2 prefs = dataStore.u();
                prefs.x();
                prefs.x();
                String cached = prefs.G().getString("dma_consent_settings", null);
                y5.n_2 current = y5.n_2.c(cached);
                y5.n_2 incoming = (y5.n_2) target;
                // m0_2.h compares the incoming source priority with the stored one. Only an
                // accepted update is written under dma_consent_settings; otherwise the rejected
                // priority is logged.
                if (m0_2.h(incoming.a, current.a)) {
                    SharedPreferences.Editor editor = prefs.G().edit();
                    editor.putString("dma_consent_settings", incoming.b);
                    editor.apply();
                    d0_2 container3 = (d0_2) dataStore.Y;
                    if (container3.i0.I(null, t_2.M0)) {
                        K0_2 api = container3.n();
                        api.x();
                        api.B();
                        // When flag t_2.M0 is on and either api.N() is false or v().B0() is at
                        // least 241200, a J0_2 update is posted via F. The break then leaves the
                        // switch and skips the I(false) call below. Every other accepted update
                        // ends with container3.n().I(false).
                        if (!api.N() || api.v().B0() >= 241200) {
                            K0_2 api2 = container3.n();
                            api2.x();
                            api2.B();
                            app.measurement.J0_2 update = new app.measurement.J0_2(1);
                            update.Y = api2;
                            api2.F(update);
                            break;
                        }
                    }
                    container3.n().I(false);
                } else {
                    J_2 log3 = dataStore.zzj();
                    Integer priority = incoming.a;
                    log3.o0.b(priority, "Lower precedence consent source ignored, proposed source");
                }
                break;
            }
            case 22: {
                AppMeasurementDynamiteService service3 = (AppMeasurementDynamiteService) arg;
                d0_2 container4 = service3.d;
                r0_2 client4 = container4.r0;
                d0_2.c(client4);
                s_2 curr = (s_2) target;
                client4.x();
                client4.B();
                s_2 prev = client4.g0;
                // w_2.l receives false only when a different interceptor is already installed.
                // Installing into an empty slot, or installing the same object again, passes true.
                // g0 is then assigned.
                if (curr != prev) {
                    boolean unset = prev == null;
                    w_2.l("EventInterceptor already set.", unset);
                }
                client4.g0 = curr;
                break;
            }
            case 23:
                sendCurrentScreen();
                break;
            case 24: {
                K0_2 client5 = ((O0_2) arg).Z;
                client5.x();
                // Only the first disconnect while g0 is non-null clears the binding, logs the
                // component and calls J(). Later disconnects find g0 null and do nothing.
                if (client5.g0 != null) {
                    client5.g0 = null;
                    ComponentName name = (ComponentName) target;
                    client5.zzj().q0.b(name, "Disconnected from device MeasurementService");
                    client5.x();
                    client5.J();
                }
                break;
            }
            case 25:
                f1_2 ui = (f1_2) target;
                ui.X();
                ui.zzl().x();
                // The pending list is created on first use. arg is appended, and ui.Z() is called
                // after every append.
                if (ui.r0 == null) {
                    ui.r0 = new ArrayList<>();
                }
                ui.r0.add((Runnable) arg);
                ui.Z();
                break;
            default:
                // The default branch covers every id outside 0 to 25: the continuation in target
                // is resumed undispatched with Unit on the yb.a_2 in arg.
                Unit unit2 = Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) target).resumeUndispatched((yb.a_2) arg, unit2);
                break;
        }
    }

    /**
     * Only id 11 gets a custom description. A new holder is linked after the current tail in g0 of
     * the helper from E3_2.a(this), and the holder records the consumer from arg. Every other id
     * uses Object's default.
     */
    @Override
    public String toString() {
        switch (taskId) {
            case 11: {
                N_2 helper = E3_2.a(this);
                r3.m_2 holder = new r3.m_2(14);
                ((r3.m_2) helper.g0).f0 = holder;
                helper.g0 = holder;
                holder.Z = (y0_2) arg;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Runs arg, then in finally calls target.a() while holding target.g0's monitor, so the release
     * happens even when arg throws.
     */
    private void runAndRelease() {
        try {
            ((Runnable) arg).run();
        } finally {
            synchronized (((E_2) target).g0) {
                ((E_2) target).a();
            }
        }
    }

    /**
     * Builds and registers the measurement components on container, reads the app's identity,
     * applies default consent, and then either completes the enabled start-up or logs why
     * uploading cannot happen. It can succeed once per container: three of the components below
     * throw if they are already initialized.
     */
    private void initializeMeasurement() {
        d0_2 container = (d0_2) arg;
        Y_2 executor = container.l0;
        d0_2.d(executor);
        executor.x();
        y5.p_2 streams = new y5.p_2(container);
        streams.z();
        // container.x0, y0, v0 and w0 are set here before any later step reads them. params2 below
        // is read back from y0 and is the same object as params.
        container.x0 = streams;
        p0 key = (p0) target;
        // key.f is copied into the new params as k0, and r0 and s0 are reset to 0 and null before
        // params.C().
        long uploader = key.f;
        y5.E_2 params = new y5.E_2(container);
        params.r0 = 0L;
        params.s0 = null;
        params.k0 = uploader;
        params.C();
        container.y0 = params;
        D_2 health = new D_2(container);
        health.C();
        container.v0 = health;
        K0_2 api = new K0_2(container);
        api.C();
        container.w0 = api;
        i1_2 helper = container.n0;
        if (helper.Z) {
            throw new IllegalStateException("Can't initialize twice");
        }
        helper.x();
        // A zero draw from SecureRandom is redrawn once. If the second draw is also zero, only a
        // log entry is written and zero is still stored in g0.
        Random random = new SecureRandom();
        long baseValue = random.nextLong();
        if (baseValue == 0L) {
            baseValue = random.nextLong();
            if (baseValue == 0L) {
                helper.zzj().l0.d("Utils falling back to Random for random id");
            }
        }
        helper.g0.set(baseValue);
        ((d0_2) helper.Y).I0.incrementAndGet();
        helper.Z = true;
        P_2 prefs = container.j0;
        if (prefs.Z) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Mode 0 is Context.MODE_PRIVATE. has_been_opened reads false only before its first write
        // here, so v0 is false on the first start with fresh data and true afterwards.
        prefs.f0 = ((d0_2) prefs.Y).X.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        prefs.v0 = prefs.f0.getBoolean("has_been_opened", false);
        if (!prefs.v0) {
            J0_2.m(prefs.f0, "has_been_opened", true);
        }
        // Negative flag values are clamped to 0, and whether the result is positive is passed to
        // w_2.b. The monitor stores its three preference keys and this age.
        long age = Math.max(0L, ((Long) t_2.d.a(null)).longValue());
        g4.d_2 healthMonitor = new g4.d_2();
        healthMonitor.g0 = prefs;
        w_2.f("health_monitor");
        w_2.b(age > 0L);
        healthMonitor.Y = "health_monitor:start";
        healthMonitor.Z = "health_monitor:count";
        healthMonitor.f0 = "health_monitor:value";
        healthMonitor.X = age;
        prefs.i0 = healthMonitor;
        ((d0_2) prefs.Y).I0.incrementAndGet();
        prefs.Z = true;
        y5.E_2 params2 = container.y0;
        if (params2.Z) {
            throw new IllegalStateException("Can't initialize twice");
        }
        d0_2 libContainer = (d0_2) params2.Y;
        Context context = libContainer.X;
        String customPackageName = libContainer.u0;
        String packageName = context.getPackageName();
        Context context2 = libContainer.X;
        PackageManager pm = context2.getPackageManager();
        // These defaults apply when the package manager is null or a lookup fails: installer
        // "unknown", version name "Unknown", and Integer.MIN_VALUE for the version code.
        String installerPackageName = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        if (pm == null) {
            J_2 log04 = params2.zzj();
            K_2 appInfo = J_2.D(packageName);
            log04.i0.b(appInfo, "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                installerPackageName = pm.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                J_2 log04 = params2.zzj();
                K_2 appInfo = J_2.D(packageName);
                log04.i0.b(appInfo, "Error retrieving app installer package name. appId");
            }
            // A null installer becomes "manual_install", and the name "com.android.vending"
            // becomes an empty string. Any other installer name is kept.
            if (installerPackageName == null) {
                installerPackageName = "manual_install";
            } else if ("com.android.vending".equals(installerPackageName)) {
                installerPackageName = "";
            }
            String appName = "Unknown";
            try {
                PackageInfo pi = pm.getPackageInfo(context2.getPackageName(), 0);
                if (pi != null) {
                    CharSequence appLabel = pm.getApplicationLabel(pi.applicationInfo);
                    appName = !TextUtils.isEmpty(appLabel) ? appLabel.toString() : "Unknown";
                    versionName = pi.versionName;
                    versionCode = pi.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                J_2 log05 = params2.zzj();
                K_2 appInfo = J_2.D(packageName);
                log05.i0.c(appInfo, "Error retrieving package info. appId, appName", appName);
            }
        }
        params2.f0 = packageName;
        params2.i0 = installerPackageName;
        params2.g0 = versionName;
        params2.h0 = versionCode;
        params2.j0 = 0L;
        String googleAppId = libContainer.Y;
        // This is 1 only when container.Y is non-empty and container.Z equals "am". In that case
        // p0 starts as that id.
        int usedInitParameters = !TextUtils.isEmpty(googleAppId) && "am".equals(libContainer.Z) ? 1 : 0;
        // The state from libContainer.h() decides only which message and log level are used. Just
        // 0 counts as enabled below.
        int deactivated = libContainer.h();
        switch (deactivated) {
            case 0:
                params2.zzj().q0.d("App measurement collection enabled");
                break;
            case 1:
                params2.zzj().o0.d("App measurement deactivated via the manifest");
                break;
            case 2:
                params2.zzj().q0.d("App measurement deactivated via the init parameters");
                break;
            case 3:
                params2.zzj().o0.d("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                params2.zzj().o0.d("App measurement disabled via the manifest");
                break;
            case 5:
                params2.zzj().q0.d("App measurement disabled via the init parameters");
                break;
            case 6:
                params2.zzj().n0.d("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                params2.zzj().o0.d("App measurement disabled via the global data collection setting");
                break;
            case 8:
                params2.zzj().o0.d("App measurement disabled due to denied storage consent");
                break;
            default:
                params2.zzj().o0.d("App measurement disabled");
                params2.zzj().j0.d("Invalid scion state in identity");
                break;
        }
        boolean successfulEnable = deactivated == 0;
        params2.o0 = "";
        params2.p0 = "";
        // p0 can be overwritten later. If the google_app_id string resource is non-empty, p0
        // becomes the admob_app_id resource value, or null when that resource is missing. For
        // example, init parameters may set p0 to an id, but a non-empty google_app_id resource
        // replaces it.
        if (usedInitParameters != 0) {
            params2.p0 = googleAppId;
        }
        try {
            Resources res = context2.getResources();
            // The resource package is the custom package name when it is non-empty, otherwise
            // o0_2.b(context2); the admob lookup below uses the same rule. An identifier of 0
            // means no such resource and leaves the value null.
            int resourceId = res.getIdentifier("google_app_id", "string", !TextUtils.isEmpty(customPackageName) ? customPackageName : o0_2.b(context2));
            String idValue = null;
            if (resourceId != 0) {
                try {
                    idValue = res.getString(resourceId);
                } catch (Resources.NotFoundException e0) {
                    idValue = null;
                }
            }
            params2.o0 = TextUtils.isEmpty(idValue) ? "" : idValue;
            if (!TextUtils.isEmpty(idValue)) {
                Resources resources = context2.getResources();
                int adMobResourceId = resources.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(customPackageName) ? o0_2.b(context2) : customPackageName);
                String adMobAppId = null;
                if (adMobResourceId != 0) {
                    try {
                        adMobAppId = resources.getString(adMobResourceId);
                    } catch (Resources.NotFoundException e1) {
                        adMobAppId = null;
                    }
                }
                params2.p0 = adMobAppId;
            }
            if (successfulEnable) {
                J_2 log04 = params2.zzj();
                // The enabled message shows o0, or p0 when o0 is empty.
                log04.q0.c(params2.f0, "App measurement enabled for app package, google app id", TextUtils.isEmpty(params2.o0) ? params2.p0 : params2.o0);
            }
        } catch (IllegalStateException e) {
            J_2 log04 = params2.zzj();
            K_2 packageName2 = J_2.D(packageName);
            log04.i0.c(packageName2, "Fetching Google App Id failed with exception. appId", e);
        }
        params2.l0 = null;
        y5.d_2 metadataConfig = libContainer.i0;
        metadataConfig.getClass();
        w_2.f("analytics.safelisted_events");
        BaseBundle metadata = metadataConfig.N();
        Integer safelistedEventsRes = null;
        // The safelist is read only through an int resource id stored under
        // analytics.safelisted_events in the metadata bundle. A missing key leaves eventList null.
        if (metadata == null) {
            metadataConfig.zzj().i0.d("Failed to load metadata: Metadata bundle is null");
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            safelistedEventsRes = metadata.getInt("analytics.safelisted_events");
        }
        List eventList = null;
        if (safelistedEventsRes != null) {
            try {
                Resources resource2 = ((d0_2) metadataConfig.Y).X.getResources();
                String[] eventArray = resource2.getStringArray(safelistedEventsRes);
                if (eventArray != null) {
                    eventList = Arrays.asList(eventArray);
                }
            } catch (Resources.NotFoundException e) {
                metadataConfig.zzj().i0.b(e, "Failed to load string array from metadata: resource not found");
            }
        }
        // The list is only kept when every entry is a valid event name.
        boolean allPass = true;
        // A null list leaves allPass true, so l0 is assigned null, the same as its reset. An empty
        // list is logged and ignored. The first name rejected by u0 stops the loop and discards
        // the whole list.
        if (eventList != null) {
            if (eventList.isEmpty()) {
                params2.zzj().n0.d("Safelisted event list is empty. Ignoring");
                allPass = false;
            } else {
                for (Object item : eventList) {
                    String event4 = (String) item;
                    if (!params2.v().u0("safelisted event", event4)) {
                        allPass = false;
                        break;
                    }
                }
            }
        }
        if (allPass) {
            params2.l0 = eventList;
        }
        if (pm != null) {
            // n0 is 1 or 0 from e5.a_2.b, and 0 whenever the package manager was null.
            params2.n0 = e5.a_2.b(context2) ? 1 : 0;
        } else {
            params2.n0 = 0;
        }
        libContainer.I0.incrementAndGet();
        params2.Z = true;
        J_2 log06 = container.k0;
        d0_2.d(log06);
        Long version = 88000L;
        Pb.b_2 infoLog = log06.o0;
        infoLog.b(version, "App measurement initialized, version");
        d0_2.d(log06);
        infoLog.d("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        // params and params2 are the same object, so this reads the identity just filled in.
        String debugAppId = params.E();
        boolean noCustomAppId = TextUtils.isEmpty(container.Y);
        y5.d_2 config = container.i0;
        // Debug-mode hints are logged only when container.Y is empty; helper.y0 decides which of
        // the two messages appears.
        if (noCustomAppId) {
            if (helper.y0(debugAppId, config.f0)) {
                d0_2.d(log06);
                infoLog.d("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                d0_2.d(log06);
                infoLog.d("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + debugAppId);
            }
        }
        d0_2.d(log06);
        log06.p0.d("Debug-level message logging enabled");
        int scheduled = container.G0;
        AtomicInteger requested = container.I0;
        // A mismatch between G0 and I0 is logged but does not stop start-up; z0 is still set.
        if (scheduled != requested.get()) {
            d0_2.d(log06);
            log06.i0.c(Integer.valueOf(container.G0), "Not all components initialized", Integer.valueOf(requested.get()));
        }
        container.z0 = true;
        zzdq init = key.g;
        Y_2 ex = container.l0;
        d0_2.d(ex);
        ex.x();
        b4_2.a();
        // The trigger receiver is registered only when flag t_2.E0 is on and helper.D0() returns
        // 1. The registration call depends on the API level: one helper for 33 and above, another
        // for 26 and above, and the plain Context method below 26.
        if (config.I(null, t_2.E0)) {
            d0_2.b(helper);
            helper.x();
            if (helper.D0() == 1L) {
                helper.x();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                d0_2 scheduler = (d0_2) helper.Y;
                D8.b_2 receiver = new D8.b_2(scheduler);
                Context start = scheduler.X;
                int flags = Build.VERSION.SDK_INT;
                if (flags >= 33) {
                    R1.f_2.a(start, receiver, filter, null, null, 2);
                } else if (flags >= 26) {
                    R1.d_2.a(start, receiver, filter, null, null, 2);
                } else {
                    start.registerReceiver(receiver, filter, null, null);
                }
                helper.zzj().p0.d("Registered app receiver");
            }
        }
        d0_2.b(prefs);
        // storedConsent is the fallback when no default is chosen below.
        m0_2 storedConsent = prefs.I();
        Z2_2.a();
        A_2 consentFlag = t_2.W0;
        boolean consentFlagEnabled = config.I(null, consentFlag);
        l0_2 analyticsStorage = l0_2.ANALYTICS_STORAGE;
        k0_2 uninitialized = k0_2.UNINITIALIZED;
        long startTime = container.J0;
        r0_2 consentClient = container.r0;
        int storedSource = storedConsent.b;
        m0_2 defaultConsent;
        // Flag t_2.W0 decides whether manifest defaults are read as tri-state k0_2 values through
        // F or as Booleans through H; otherwise the two branches are the same. Manifest defaults
        // win when present and prefs.C(-10) holds. Else, with a non-empty app id from k().F() and
        // a stored source of 0, 10, 30 or 40, consent is reset at -10. Else, with no app id, init
        // parameters at source 30 are used if prefs.C(30) holds and q() accepts them.
        if (consentFlagEnabled) {
            k0_2 adStorage = config.F("google_analytics_default_allow_ad_storage");
            k0_2 analyticsSetting = config.F("google_analytics_default_allow_analytics_storage");
            if ((adStorage != uninitialized || analyticsSetting != uninitialized) && prefs.C(-10)) {
                EnumMap enumeration = new EnumMap<>(l0_2.class);
                enumeration.put(l0_2.AD_STORAGE, adStorage);
                enumeration.put(analyticsStorage, analyticsSetting);
                defaultConsent = new m0_2(enumeration, -10);
            } else if (!TextUtils.isEmpty(container.k().F())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                d0_2.c(consentClient);
                consentClient.R(new m0_2(null, null, -10), startTime, false);
                defaultConsent = null;
            } else {
                defaultConsent = null;
                if (TextUtils.isEmpty(container.k().F()) && init != null && init.i0 != null && prefs.C(30)) {
                    m0_2 initParamsConsent = m0_2.e(30, init.i0);
                    if (initParamsConsent.q()) {
                        defaultConsent = initParamsConsent;
                    }
                }
            }
        } else {
            Boolean ad = config.H("google_analytics_default_allow_ad_storage");
            Boolean analytics = config.H("google_analytics_default_allow_analytics_storage");
            if ((ad != null || analytics != null) && prefs.C(-10)) {
                defaultConsent = new m0_2(ad, analytics, -10);
            } else if (!TextUtils.isEmpty(container.k().F())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                d0_2.c(consentClient);
                consentClient.R(new m0_2(null, null, -10), startTime, false);
                defaultConsent = null;
            } else {
                defaultConsent = null;
                if (TextUtils.isEmpty(container.k().F()) && init != null && init.i0 != null && prefs.C(30)) {
                    m0_2 initParamsConsent = m0_2.e(30, init.i0);
                    if (initParamsConsent.q()) {
                        defaultConsent = initParamsConsent;
                    }
                }
            }
        }
        // A chosen default is applied through R, with flag t_2.a1 as the last argument. Q then
        // always receives either that default or the stored consent.
        if (defaultConsent != null) {
            d0_2.c(consentClient);
            consentClient.R(defaultConsent, startTime, config.I(null, t_2.a1));
        } else {
            defaultConsent = storedConsent;
        }
        d0_2.c(consentClient);
        consentClient.Q(defaultConsent);
        prefs.x();
        String stored = prefs.G().getString("dma_consent_settings", null);
        y5.n_2 consent = y5.n_2.c(stored);
        // existing is the source priority of the stored DMA settings. It is compared through
        // m0_2.h before each default is applied.
        int existing = consent.a;
        Z2_2.a();
        boolean dmaDefaultApplied = false;
        // The manifest default for ad user data is applied at source -10 only if it is set and
        // m0_2.h(-10, existing) accepts it. The same flag as above picks tri-state or Boolean
        // reading.
        if (config.I(null, consentFlag)) {
            k0_2 ads = config.F("google_analytics_default_allow_ad_user_data");
            if (ads != uninitialized && m0_2.h(-10, existing)) {
                d0_2.c(consentClient);
                EnumMap online = new EnumMap<>(l0_2.class);
                online.put(l0_2.AD_USER_DATA, ads);
                consentClient.P(new y5.n_2(online, -10, null, null), config.I(null, t_2.a1));
                dmaDefaultApplied = true;
            }
        } else {
            Boolean unified = config.H("google_analytics_default_allow_ad_user_data");
            if (unified != null && m0_2.h(-10, existing)) {
                d0_2.c(consentClient);
                consentClient.P(new y5.n_2(unified, -10, null, null), config.I(null, t_2.a1));
                dmaDefaultApplied = true;
            }
        }
        // Without a manifest default, a non-empty app id with existing at 0 or 30 resets the DMA
        // settings at -10. With no app id, init parameters may supply DMA settings at 30 and,
        // separately, allow_personalized_ads.
        if (!dmaDefaultApplied) {
            if (!TextUtils.isEmpty(container.k().F()) && (existing == 0 || existing == 30)) {
                d0_2.c(consentClient);
                consentClient.P(new y5.n_2((Boolean) null, -10, (Boolean) null, (String) null), config.I(null, t_2.a1));
            } else {
                if (TextUtils.isEmpty(container.k().F()) && init != null) {
                    Bundle initParams = init.i0;
                    if (initParams != null && m0_2.h(30, existing)) {
                        y5.n_2 initDma = y5.n_2.b(30, initParams);
                        // The DMA settings from init parameters are applied only when at least one
                        // value is not UNINITIALIZED.
                        boolean anySet = false;
                        for (Object value : initDma.e.values()) {
                            if ((k0_2) value != uninitialized) {
                                anySet = true;
                                break;
                            }
                        }
                        if (anySet) {
                            d0_2.c(consentClient);
                            consentClient.P(initDma, config.I(null, t_2.a1));
                        }
                    }
                }
                if (TextUtils.isEmpty(container.k().F()) && init != null) {
                    Bundle initParams = init.i0;
                    // allow_personalized_ads is taken from the init bundle only while prefs.q0
                    // holds no value, so a stored choice is not replaced.
                    if (initParams != null && prefs.q0.t() == null) {
                        Boolean ct = y5.n_2.a(initParams);
                        if (ct != null) {
                            d0_2.c(consentClient);
                            consentClient.N(init.g0, "allow_personalized_ads", ct.toString(), false);
                        }
                    }
                }
            }
        }
        z4_2.Y.get();
        if (config.I(null, t_2.T0)) {
            Boolean tcfEnabled = config.H("google_analytics_tcf_data_enabled");
            // A missing manifest value counts as enabled; only an explicit false turns the client
            // off.
            if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                d0_2.d(log06);
                log06.p0.d("TCF client enabled.");
                d0_2.c(consentClient);
                consentClient.x();
                consentClient.zzj().p0.d("Register tcfPrefChangeListener.");
                // The listener and its x0_2 partner are created only while v0 is null and are kept
                // afterwards. The listener is registered on the preferences from u().F() every
                // time this branch runs.
                if (consentClient.v0 == null) {
                    d0_2 clientContainer = (d0_2) consentClient.Y;
                    consentClient.w0 = new x0_2(consentClient, clientContainer, 1);
                    w0_2 listener = new w0_2();
                    listener.a = consentClient;
                    consentClient.v0 = listener;
                }
                consentClient.u().F().registerOnSharedPreferenceChangeListener(consentClient.v0);
                d0_2.c(consentClient);
                consentClient.Z();
            }
        }
        S_2 firstOpenTime = prefs.j0;
        // The first-open time is written only when none is stored, using the container's start
        // time J0.
        if (firstOpenTime.a() == 0L) {
            d0_2.d(log06);
            Long firstOpen = startTime;
            log06.q0.b(firstOpen, "Persisting first open");
            firstOpenTime.b(startTime);
        }
        d0_2.c(consentClient);
        i4.w_2 monitor2 = consentClient.s0;
        if (monitor2.v() && monitor2.w()) {
            P_2 client = ((d0_2) monitor2.Y).j0;
            d0_2.b(client);
            client.A0.u(null);
        }
        // container.f() selects the full start-up. Otherwise, if container.e() holds, only
        // diagnostics are logged.
        if (container.f()) {
            boolean noGmpAppId = TextUtils.isEmpty(container.k().F());
            N_2 storedIdPref = prefs.k0;
            boolean hasAppIds = !noGmpAppId;
            if (noGmpAppId) {
                y5.E_2 helper2 = container.k();
                helper2.B();
                hasAppIds = !TextUtils.isEmpty(helper2.p0);
            }
            // Either the app id from k().F() or the p0 id set earlier is enough to proceed.
            if (hasAppIds) {
                container.o();
                String appId = container.k().F();
                prefs.x();
                String oldAppId = prefs.G().getString("gmp_app_id", null);
                y5.E_2 helper3 = container.k();
                helper3.B();
                String adMobId = helper3.p0;
                prefs.x();
                // When i1_2.k0 reports a change between the current and stored ids, all
                // preferences are cleared except measurement_enabled, which is read before the
                // clear and written back. The l() data, the first-open time and the stored id in
                // k0 are reset. The current ids are then stored for the next start.
                if (i1_2.k0(appId, oldAppId, adMobId, prefs.G().getString("admob_app_id", null))) {
                    d0_2.d(log06);
                    log06.o0.d("Rechecking which service to use due to a GMP App Id change");
                    prefs.x();
                    prefs.x();
                    Boolean policy2;
                    if (prefs.G().contains("measurement_enabled")) {
                        policy2 = prefs.G().getBoolean("measurement_enabled", true);
                    } else {
                        policy2 = null;
                    }
                    SharedPreferences.Editor modify = prefs.G().edit();
                    modify.clear();
                    modify.apply();
                    if (policy2 != null) {
                        prefs.x();
                        SharedPreferences.Editor changes = prefs.G().edit();
                        changes.putBoolean("measurement_enabled", policy2);
                        changes.apply();
                    }
                    container.l().G();
                    container.w0.K();
                    container.w0.J();
                    firstOpenTime.b(startTime);
                    storedIdPref.u(null);
                }
                String curId = container.k().F();
                prefs.x();
                SharedPreferences.Editor editTokens = prefs.G().edit();
                editTokens.putString("gmp_app_id", curId);
                editTokens.apply();
                y5.E_2 helper4 = container.k();
                helper4.B();
                String curAdId = helper4.p0;
                prefs.x();
                SharedPreferences.Editor editTokens2 = prefs.G().edit();
                editTokens2.putString("admob_app_id", curAdId);
                editTokens2.apply();
            }
            // Without analytics storage consent, the stored id in k0 is cleared before it is
            // passed to J.
            if (!prefs.I().i(analyticsStorage)) {
                storedIdPref.u(null);
            }
            d0_2.c(consentClient);
            consentClient.J(storedIdPref.t());
            d0_2.b(helper);
            boolean remoteConfigPresent = false;
            // Loading the class by name only checks whether it is present. When it is absent, a
            // non-empty value in prefs.z0 is logged and cleared.
            try {
                ((d0_2) helper.Y).X.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                remoteConfigPresent = true;
            } catch (ClassNotFoundException e) {
                // Remote Config is not on the classpath.
            }
            if (!remoteConfigPresent) {
                N_2 experiment = prefs.z0;
                if (!TextUtils.isEmpty(experiment.t())) {
                    d0_2.d(log06);
                    log06.l0.d("Remote config removed with active feature rollouts");
                    experiment.u(null);
                }
            }
            boolean hasAnyAppId = !TextUtils.isEmpty(container.k().F());
            if (!hasAnyAppId) {
                y5.E_2 helper5 = container.k();
                helper5.B();
                hasAnyAppId = !TextUtils.isEmpty(helper5.p0);
            }
            if (hasAnyAppId) {
                boolean enabled = container.e();
                SharedPreferences storage = prefs.f0;
                // The deferred collection flag is written as !enabled only when none is stored yet
                // and the manifest does not deactivate collection.
                if (storage == null || !storage.contains("deferred_analytics_collection")) {
                    Boolean deactivated2 = config.H("firebase_analytics_collection_deactivated");
                    if (!(deactivated2 != null && deactivated2.booleanValue())) {
                        prefs.E(!enabled);
                    }
                }
                if (enabled) {
                    d0_2.c(consentClient);
                    consentClient.W();
                }
                V0_2 tcfScheduler = container.m0;
                d0_2.c(tcfScheduler);
                tcfScheduler.h0.q();
                // The path finishes by calling n().G with an empty reference, then posting a
                // Ca.g_2 task built from the info from Q(false) and the bundle from prefs.C0.
                container.n().G(new AtomicReference<>());
                K0_2 exec2 = container.n();
                Bundle clientParams2 = prefs.C0.h();
                exec2.x();
                exec2.B();
                zzn info2 = exec2.Q(false);
                exec2.F(new Ca.g_2(exec2, info2, clientParams2, 20));
            }
        } else if (container.e()) {
            d0_2.b(helper);
            if (!helper.z0("android.permission.INTERNET")) {
                d0_2.d(log06);
                log06.i0.d("App is missing INTERNET permission");
            }
            if (!helper.z0("android.permission.ACCESS_NETWORK_STATE")) {
                d0_2.d(log06);
                log06.i0.d("App is missing ACCESS_NETWORK_STATE permission");
            }
            Context appContext = container.X;
            // Receiver and service registration are checked only when e5.c_2.a(appContext).c() and
            // config.M() are both false. The closing message is logged regardless.
            if (!e5.c_2.a(appContext).c() && !config.M()) {
                if (!i1_2.e0(appContext)) {
                    d0_2.d(log06);
                    log06.i0.d("AppMeasurementReceiver not registered/enabled");
                }
                if (!i1_2.w0(appContext)) {
                    d0_2.d(log06);
                    log06.i0.d("AppMeasurementService not registered/enabled");
                }
            }
            d0_2.d(log06);
            log06.i0.d("Uploading is not possible. App measurement disabled");
        }
        b4_2.a();
        // Uses the same condition as the receiver registration above. When it holds, c0_2 runs on
        // a new thread with consentClient in its Y field.
        if (config.I(null, t_2.E0)) {
            d0_2.b(helper);
            helper.x();
            if (helper.D0() == 1L) {
                d0_2.c(consentClient);
                c0_2 updater2 = new c0_2(0);
                updater2.Y = consentClient;
                new Thread(updater2).start();
            }
        }
        // Called last, after every other start-up step, including on the path where measurement is
        // disabled.
        prefs.s0.a(true);
    }

    /**
     * Sends the screen state in target to the bound service g0, together with the app's package
     * name; a null state sends 0 and two nulls. Without a bound service it logs and returns. A
     * RemoteException is logged, and P() runs only after a successful send.
     */
    private final void sendCurrentScreen() {
        K0_2 service = (K0_2) arg;
        B_2 api = service.g0;
        if (api == null) {
            service.zzj().i0.d("Failed to send current screen to service");
            return;
        }
        try {
            H0_2 state = (H0_2) target;
            if (state == null) {
                api.w(0L, null, null, ((d0_2) service.Y).X.getPackageName());
            } else {
                api.w(state.c, state.a, state.b, ((d0_2) service.Y).X.getPackageName());
            }
            service.P();
        } catch (RemoteException e) {
            service.zzj().i0.b(e, "Failed to send current screen to the service");
        }
    }
}
