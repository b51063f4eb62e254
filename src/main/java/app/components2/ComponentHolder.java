/*
 * Packs many unrelated small roles into one class: the integer kind decides what the two untyped
 * slots, primary and secondary, hold, and so which methods can be used. Constructors either take
 * the slots as given or build them from a kind, a Context, a binder, a database, camera
 * parameters, attributes or window insets bounds. Most methods cast the slots to the types their
 * role expects, so calling a method meant for another kind fails at the cast. All state lives in
 * the two slots. Several methods lock on a slot or on the instance, and some roles need a setup
 * call first, as initializeCameras must run before copyValues.
 */
package app.components2;

import com.google.android.gms.common.internal.CancelTokenProxy;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.ProcessingException;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Emitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.cloudmessaging.zze;
import com.google.android.gms.internal.location.zzee;
import standin.measurement.Rules;
import standin.gms.InProgressCalls;
import standin.grpc.Attributes;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.material.button.MaterialButton;
import com.belrimex.brireza.R;
import com.belrimex.brireza.db.BrireZaDb_Impl;

import androidx.compose.ui.node.LayoutNode;
import standin.compose.DepthComparator;
import java.util.TreeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;

import androidx.camera.core.processing.TargetUtils;
import androidx.compose.ui.internal.InlineClassHelperKt;

import androidx.work.Operation.State;
import android.os.Looper;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.core.graphics.Insets;
import androidx.core.util.Pools;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.location.CancelTokenCanceler;
import com.google.android.gms.internal.location.CurrentLocationCallback;
import com.google.android.gms.internal.location.ForwardFailureListener;
import com.google.android.gms.internal.location.GmsLocationClient;
import com.google.android.gms.internal.location.LocationFeatures;
import com.google.android.gms.internal.location.LocationListenerBinder;
import com.google.android.gms.internal.location.RemoveUpdatesOnCancel;
import com.google.android.gms.internal.location.SafeParcels;
import com.google.android.gms.internal.location.StatusCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import standin.camera.AvailabilityCallbackWrapper;
import standin.camera.CameraManagerParams;
import standin.camera.StateCallbackWrapper;
import standin.firebase.RegistrarNameRetriever;
import standin.firebase.RegistrarProvider;
import standin.glide.DecoderEntry;
import standin.glide.HexChars;
import standin.glide.PoolableDigestContainer;
import standin.retrofit.ExecutorCallbackCall;
import standin.util.ScheduledJob;

/**
 * Multi-purpose holder whose behaviour is selected by {@link #kind};
 * {@link #primary} and {@link #secondary} carry the kind-specific state.
 */
public class ComponentHolder implements Saver, FutureCallback, Observer, Emitter, OnCompleteListener, Callback, Operation, RemoteCall, ViewBinding {
    /**
     * Chooses the role. It is fixed at construction and is read by the switch-based methods
     * (onNext, onComplete, onError, onSubscribe, getRoot, toString) to pick which slot to cast.
     */
    public final int kind;
    /**
     * Holds the kind-specific main object. For kind 5 this is an AtomicReference; for other
     * reactive kinds it is an Emitter; for kind 28 it is a CameraManager; for kind 15 it is an
     * LruCache, and so on.
     */
    public Object primary;
    /**
     * Holds the kind-specific second object. For kind 5 this is the downstream Observer; for kind
     * 27 it is the pending IdentityHashMap, which may be null.
     */
    public Object secondary;

    /**
     * Stores the arguments as given: first goes to primary and second to secondary.
     */
    public ComponentHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Stores the arguments in reverse, so first lands in secondary and second in primary; the
     * boolean value is never read, and only its presence selects this overload.
     */
    public ComponentHolder(int kind, Object first, Object second, boolean swapped) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Inflates the button layout with no parent and wraps it as a kind 24 binding. getRoot's
     * default branch then returns it.
     */
    public static ComponentHolder inflateButton(LayoutInflater layoutInflater) {
        MaterialButton materialButton = (MaterialButton) layoutInflater.inflate(R.layout.button, (ViewGroup) null, false);
        if (materialButton != null) {
            // The same view fills both slots, so both casts the binding methods use succeed.
            return new ComponentHolder(24, materialButton, materialButton);
        }
        // A null inflation result is reported as a missing root view rather than returning an
        // empty binding.
        throw new NullPointerException("rootView");
    }

    /**
     * Stages an override for the kind 27 builder; flushIdentityMap later merges these staged
     * entries into a new Attributes.
     */
    public void putIdentityEntry(Attributes.Key key, Object value) {
        // The map is created lazily with capacity 1, so a builder that never receives a put never
        // allocates one; keys are compared by identity, not equals.
        if (((IdentityHashMap) this.secondary) == null) {
            this.secondary = new IdentityHashMap(1);
        }
        ((IdentityHashMap) this.secondary).put(key, value);
    }

    /**
     * Logs why a downstream surface request failed, without rethrowing. A cancellation on an edge
     * whose targets value is exactly 2 is logged at debug level; every other failure is logged as
     * a warning naming the targets.
     */
    @Override // G.c_2
    public void onFailure(Throwable throwable) {
        if (((SurfaceEdge) this.primary).getTargets() == 2 && (throwable instanceof CancellationException)) {
            Logger.d("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
        } else {
            Logger.w("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetUtils.getHumanReadableName(((SurfaceEdge) this.primary).getTargets()), throwable);
        }
    }

    /**
     * Starts a current-location request on a location client and settles completionSource through
     * one of three paths, chosen by the client's features. The first path sends a wrapped status
     * callback, the second sends the callback binder directly, and the third falls back to
     * ordinary location updates. In each path a non-null cancellation token is wired to stop the
     * request.
     */
    @Override // V4.m_2
    public void accept(Object clientArg, Object sourceArg) {
        TaskCompletionSource completionSource = (TaskCompletionSource) sourceArg;
        GmsLocationClient client = (GmsLocationClient) clientArg;
        CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest) this.primary;
        CancellationToken cancellationToken = (CancellationToken) this.secondary;
        // getClass here only forces a NullPointerException if the client is null, before any
        // feature check.
        client.getClass();
        boolean supportsCancelToken = client.hasFeature(LocationFeatures.LAST_LOCATION_WITH_CALLBACK_PARCEL);
        ICancelToken cancelToken = null;
        // Preferred path: the request and a wrapped status callback are written into one parcel,
        // and the reply carries a binder for cancelling the call.
        if (supportsCancelToken) {
            com.google.android.gms.internal.measurement.E_2 service = client.getService();
            StatusCallback callback = new StatusCallback(completionSource);
            zzee callbackWrapper = new zzee(4, null, callback, null, null);
            Parcel data = service.D();
            SafeParcels.writeTypedObject(data, currentLocationRequest);
            SafeParcels.writeTypedObject(data, callbackWrapper);
            Parcel reply = service.F(data, 92);
            IBinder strongBinder = reply.readStrongBinder();
            int stubFlag = CancelTokenProxy.TRANSACTION_CANCEL;
            // A binder from the same process answers queryLocalInterface with the real
            // ICancelToken. A remote one returns no match and is wrapped in a proxy that forwards
            // over the binder.
            if (strongBinder != null) {
                IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                if (localInterface instanceof ICancelToken) {
                    cancelToken = (ICancelToken) localInterface;
                } else {
                    cancelToken = new CancelTokenProxy(strongBinder);
                }
            }
            // The reply parcel is recycled only after the binder has been read from it, because
            // recycling returns the parcel to the pool.
            reply.recycle();
            // Registers the canceller only when the caller supplied a token, so uncancellable
            // requests skip this step.
            if (cancellationToken != null) {
                cancellationToken.onCanceledRequested(new CancelTokenCanceler(cancelToken));
            }
        } else if (client.hasFeature(LocationFeatures.CURRENT_LOCATION)) {
            com.google.android.gms.internal.measurement.E_2 service = client.getService();
            StatusCallback callback = new StatusCallback(completionSource);
            Parcel data = service.D();
            SafeParcels.writeTypedObject(data, currentLocationRequest);
            data.writeStrongBinder(callback);
            Parcel reply = service.F(data, 87);
            IBinder strongBinder = reply.readStrongBinder();
            int stubFlag = CancelTokenProxy.TRANSACTION_CANCEL;
            if (strongBinder != null) {
                IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                if (localInterface instanceof ICancelToken) {
                    cancelToken = (ICancelToken) localInterface;
                } else {
                    cancelToken = new CancelTokenProxy(strongBinder);
                }
            }
            reply.recycle();
            if (cancellationToken != null) {
                cancellationToken.onCanceledRequested(new CancelTokenCanceler(cancelToken));
            }
        } else {
            // Fall back to a one-shot location update request.
            CurrentLocationCallback listenerHolder = new CurrentLocationCallback(completionSource);
            // The listener is bound to the main looper, so location results are delivered on the
            // main thread.
            ListenerHolder registration = ListenerHolders.createListenerHolder(listenerHolder, Looper.getMainLooper(), "GetCurrentLocation");
            ListenerHolder.ListenerKey listenerKey = registration.getListenerKey();
            Objects.requireNonNull(listenerKey);
            LocationListenerBinder locationListener = new LocationListenerBinder(registration, completionSource);
            TaskCompletionSource requestSource = new TaskCompletionSource();
            // The copied request has interval 0 and minimum update interval 0, so the first
            // available fix arrives at once; the duration then limits how long updates run.
            LocationRequest.Builder requestBuilder = new LocationRequest.Builder(currentLocationRequest.getPriority(), 0L);
            requestBuilder.setMinUpdateIntervalMillis(0L);
            long duration = currentLocationRequest.getDurationMillis();
            boolean validThrottle = false;
            // A duration of 0 or less throws IllegalArgumentException before anything is
            // registered.
            Preconditions.checkArgument(duration > 0L, "durationMillis must be greater than 0");
            requestBuilder.setDurationMillis(duration);
            requestBuilder.setGranularity(currentLocationRequest.getGranularity());
            requestBuilder.setMaxUpdateAgeMillis(currentLocationRequest.getMaxUpdateAgeMillis());
            requestBuilder.setBypass(currentLocationRequest.isBypass());
            int throttleBehavior = currentLocationRequest.getThrottleBehavior();
            // Only throttle values 0, 1 or 2 pass; for example, 3 leaves validThrottle false, and
            // the next check throws with 3 in the message.
            if (throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2) {
                validThrottle = true;
            }
            Preconditions.checkArgument(validThrottle, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior);
            requestBuilder.setThrottleBehavior(throttleBehavior);
            requestBuilder.setWaitForAccurateLocation(true);
            requestBuilder.setWorkSource(currentLocationRequest.getWorkSource());
            // requestSource tracks only whether registration succeeded. completionSource is
            // settled by the listener binder.
            client.requestLocationUpdates(locationListener, requestBuilder.build(), requestSource);
            // A failed registration fails completionSource, so the caller's task does not hang.
            requestSource.getTask().addOnFailureListener(new ForwardFailureListener(completionSource));
            if (cancellationToken != null) {
                // Cancelling the token removes the updates registered under the listener key
                // captured above.
                cancellationToken.onCanceledRequested(new RemoveUpdatesOnCancel(client, listenerKey));
            }
        }
    }

    /**
     * Builds the database-backed holder (kind 0): primary is the database and secondary a query
     * statement built over it.
     */
    public ComponentHolder(BrireZaDb_Impl brireZaDb_Impl) {
        this.kind = 0;
        this.primary = brireZaDb_Impl;
        this.secondary = new app.bridge.QueryStatement(brireZaDb_Impl, 9);
        new app.bridge.UpdateStatement(brireZaDb_Impl, 24);
    }

    /**
     * Detaches a previously registered camera availability callback. The callback's wrapper is
     * removed from the shared map under the map's lock, then the wrapper itself is flagged under
     * its own lock before the manager unregisters it.
     */
    public void removeAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback) {
        AvailabilityCallbackWrapper removedWrapper;
        if (availabilityCallback != null) {
            CameraManagerParams compatParams = (CameraManagerParams) this.secondary;
            // The map lock is shared with registerAvailabilityCallback2, so a registration and a
            // removal of the same callback cannot interleave.
            synchronized (compatParams.Y) {
                removedWrapper = (AvailabilityCallbackWrapper) ((HashMap) compatParams.Y).remove(availabilityCallback);
            }
        } else {
            removedWrapper = null;
        }
        // Sets d under lock c so that any thread reading d under the same lock sees the update;
        // the wrapper is flagged before it is unregistered.
        if (removedWrapper != null) {
            synchronized (removedWrapper.c) {
                removedWrapper.d = true;
            }
        }
        ((CameraManager) this.primary).unregisterAvailabilityCallback(removedWrapper);
    }

    /**
     * Runs the kind 12 rules against one event. Rules in primary run in ascending key order and
     * may change the event's state; rules in secondary run afterward.
     */
    public void runMeasurementRules(Rules.Environment environment, Rules.Event event) {
        Rules.EventValue eventWrapper = new Rules.EventValue(event);
        TreeMap treeMap = (TreeMap) this.primary;
        // The TreeMap iterates keys in ascending numeric order, so a rule with key 1 always sees
        // the effects of a kept rule with key 0.
        for (Integer num : (Set<Integer>) treeMap.keySet()) {
            // The snapshot is taken before each rule, so a rolled-back rule undoes only its own
            // changes.
            Rules.EventState snapshot = (Rules.EventState) event.b.clone();
            Rules.Value result = ((Rules.Rule) treeMap.get(num))
                    .b(environment, Collections.singletonList(eventWrapper));
            int outcome;
            // A non-numeric result counts as -1 and is handled like an explicit 2.
            if (result instanceof Rules.NumberValue) {
                outcome = Rules.toInt(((Rules.NumberValue) result).X);
            } else {
                outcome = -1;
            }
            // Outcomes other than 2 and -1 keep the rule's changes. For example, 1 keeps them,
            // while 2, -1 or a non-number restore the snapshot.
            if (outcome != 2 && outcome != -1) {
                continue;
            }
            // Restore the event state captured before this rule ran.
            event.b = snapshot;
        }
        // Secondary rules run after the primary rules have settled the event state; they have no
        // snapshot and their results are not acted on.
        TreeMap secondaryMap = (TreeMap) this.secondary;
        for (Integer num2 : (Set<Integer>) secondaryMap.keySet()) {
            Rules.Value result = ((Rules.Rule) secondaryMap.get(num2))
                    .b(environment, Collections.singletonList(eventWrapper));
            // The result is converted but its value is discarded, so these rules matter only
            // through their side effects.
            if (result instanceof Rules.NumberValue) {
                Rules.toInt(((Rules.NumberValue) result).X);
            }
        }
    }

    /**
     * Completes the downstream side. Kind 5 forwards to the Observer in secondary, and every other
     * kind forwards to the Emitter in primary.
     */
    @Override // Ha.o_2
    public void onComplete() {
        switch (this.kind) {
            case 5:
                ((Observer) this.secondary).onComplete();
                return;
            default:
                ((Emitter) this.primary).onComplete();
                return;
        }
    }

    /**
     * Saves a value by calling the two-argument function in primary with the saver scope and the
     * value; restore uses secondary.
     */
    @Override // E0.p_2
    public Object save(SaverScope scope, Object value) {
        return ((Function2) this.primary).invoke(scope, value);
    }

    /** The restore half of a saver: the restore function held in secondary. */
    @Override // E0.p_2
    public Object restore(Object value) {
        return ((Function1) this.secondary).invoke(value);
    }

    /** Kind 4 hands the surface output to the processor; onNext holds that branch. */
    @Override // G.c_2
    public void onSuccess(Object value) {
        onNext(value);
    }

    /**
     * Forwards one item according to kind. Kind 4 hands a surface output to the processor, kind 5
     * forwards to the Observer in secondary, and every other kind forwards to the Emitter in
     * primary.
     */
    @Override // Ha.h_2
    public void onNext(Object value) {
        switch (this.kind) {
            case 4:
                SurfaceOutput surfaceOutput = (SurfaceOutput) value;
                // getClass forces a NullPointerException on a null output before the processor is
                // reached.
                surfaceOutput.getClass();
                try {
                    ((SurfaceProcessorNode) this.secondary).getSurfaceProcessor().onOutputSurface(surfaceOutput);
                    return;
                } catch (ProcessingException e) {
                    Logger.e("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
                    return;
                }
            case 5:
                ((Observer) this.secondary).onNext(value);
                return;
            default:
                ((Emitter) this.primary).onNext(value);
                return;
        }
    }

    /**
     * Stores the upstream disposable so it can be disposed later. The slot used depends on the
     * kind, as it does for the other reactive callbacks.
     */
    @Override // Ha.o_2
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 5:
                // Kind 5 keeps its AtomicReference in primary. RxJava's setOnce accepts only the
                // first disposable; a later one is disposed and reported as a protocol violation.
                DisposableHelper.setOnce((AtomicReference) this.primary, disposable);
                return;
            default:
                // Other kinds keep the reference in secondary. RxJava's set replaces the current
                // disposable and disposes the previous one.
                DisposableHelper.set((AtomicReference) this.secondary, disposable);
                return;
        }
    }

    /**
     * Adds a node to the kind 14 depth-ordered set. The set uses DepthComparator, so nodes are
     * ordered by that comparator and not by insertion.
     */
    public void addNode(LayoutNode node) {
        // Only attached nodes may enter the set; otherwise an IllegalStateException is raised
        // through the helper.
        if (!node.isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("DepthSortedSet.add called on an unattached node");
            throw null;
        }
        ((TreeSet) this.secondary).add(node);
    }

    /**
     * Finishes the kind 27 builder and returns the resulting attributes. If any entries were
     * staged, existing keys from the current attributes that were not overridden are copied in, a
     * new Attributes replaces primary, and the staging map is cleared.
     */
    public Attributes flushIdentityMap() {
        // With nothing staged, the original attributes object is returned unchanged and no copy is
        // made.
        if (((IdentityHashMap) this.secondary) != null) {
            // A staged key wins over an existing one: the current value is copied only when the
            // staging map lacks that exact key.
            for (Map.Entry entry : (Set<Map.Entry>) ((Attributes) this.primary).data.entrySet()) {
                if (!((IdentityHashMap) this.secondary).containsKey(entry.getKey())) {
                    ((IdentityHashMap) this.secondary).put((Attributes.Key) entry.getKey(), entry.getValue());
                }
            }
            // Clearing secondary means a second flush returns the same object, and the next
            // putIdentityEntry starts a fresh staging map.
            this.primary = new Attributes((IdentityHashMap) this.secondary);
            this.secondary = null;
        }
        return (Attributes) this.primary;
    }

    /**
     * Cancels the pending scheduled job, if any, and forgets it. With no job, the method only
     * clears primary, so repeated calls are harmless.
     */
    public void releaseJob() {
        ScheduledJob pending = (ScheduledJob) this.primary;
        // Z is set before the future is cancelled, so code that checks Z sees the cancellation
        // even if the task is already running; cancel(true) also interrupts a running task.
        if (pending != null) {
            ((AtomicBoolean) pending.Z).set(true);
            ((ScheduledFuture) pending.Y).cancel(true);
        }
        this.primary = null;
    }

    /**
     * Finds component registrars declared in the metadata of the service named by the retriever in
     * secondary. It returns one provider per declared class name, in the bundle's key order.
     */
    public ArrayList discoverRegistrars() {
        ArrayList arrayList = new ArrayList();
        RegistrarNameRetriever discovery = (RegistrarNameRetriever) this.secondary;
        Context context = (Context) this.primary;
        Class serviceClass = (Class) discovery.X;
        // bundle stays null on each failure path (no PackageManager, no service info, or
        // NameNotFoundException), which leads to the empty-list branch below.
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", serviceClass + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List registrarNames;
        // The failures are logged, not thrown, so a misconfigured app gets no registrars instead
        // of a crash.
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.emptyList();
        } else {
            ArrayList names = new ArrayList();
            registrarNames = names;
            // An entry counts only if its value is exactly the registrar marker string and its key
            // has the components prefix. For example, key
            // com.google.firebase.components:a.b.MyRegistrar yields a.b.MyRegistrar.
            for (String key : bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    // Strip the "com.google.firebase.components:" prefix.
                    names.add(key.substring(31));
                }
            }
        }
        // Providers are only wrapped here; the registrar classes are not loaded or instantiated.
        for (String str : (List<String>) registrarNames) {
            arrayList.add(new RegistrarProvider(str));
        }
        return arrayList;
    }

    /**
     * Reads the characteristics of one camera id from the manager in primary.
     */
    public CameraCharacteristics readCameraCharacteristics(String str) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) this.primary).getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            // The platform exception is converted so callers deal with a single compat exception
            // type.
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    /**
     * Returns a snapshot of the camera repository's cameras, in the order initializeCameras
     * inserted them.
     */
    public LinkedHashSet copyValues() {
        // Locks on the same object as initializeCameras, so the copy never sees a half-filled map;
        // later changes do not show up in the returned set.
        synchronized (this.primary) {
            return new LinkedHashSet(((LinkedHashMap) this.secondary).values());
        }
    }

    /**
     * Always returns an empty, immutable set, whatever the state of the slots.
     */
    public Set emptyIdSet() throws CameraAccessExceptionCompat {
        return Collections.emptySet();
    }

    /**
     * Returns the live entry list for a bucket name in the kind 25 registry, creating it on first
     * use. The method is synchronized on the instance, as findRegisteredTypes is.
     */
    public synchronized List getOrCreateList(String str) {
        // The name is appended only the first time, so primary keeps first-registration order
        // without duplicates; that order decides lookup priority in findRegisteredTypes.
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        // The same list instance is returned on every call, so entries the caller adds to it show
        // up in later lookups.
        List arrayList = (List) ((HashMap) this.secondary).get(str);
        if (arrayList != null) {
            return arrayList;
        }
        ArrayList newList = new ArrayList();
        ((HashMap) this.secondary).put(str, newList);
        return newList;
    }

    /**
     * Collects the resource classes that some entry can produce from dataClass as a subtype of
     * resourceClass. Buckets are walked in registration order.
     */
    public synchronized ArrayList findRegisteredTypes(Class dataClass, Class resourceClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Names in primary with no list in secondary are skipped.
        Iterator it = ((ArrayList) this.primary).iterator();
        while (it.hasNext()) {
            List list = (List) ((HashMap) this.secondary).get((String) it.next());
            if (list != null) {
                Iterator entries = list.iterator();
                while (entries.hasNext()) {
                    DecoderEntry entry = (DecoderEntry) entries.next();
                    // For example, an entry with a = Object and b = String matches dataClass
                    // InputStream and resourceClass CharSequence. Each b is added once, even when
                    // several entries produce it.
                    if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !arrayList.contains(entry.b)) {
                        arrayList.add(entry.b);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Drops the finished call's completion source from the in-progress map whatever the task's
     * outcome, so the map holds only calls that are still running.
     */
    @Override // D5.e_2
    public void onComplete(Task task) {
        ((Map) ((InProgressCalls) this.secondary).pendingTasks).remove((TaskCompletionSource) this.primary);
    }

    /**
     * Forwards an error. Kind 5 sends it to the Observer in secondary, and every other kind sends
     * it to the Emitter in primary.
     */
    @Override // Ha.o_2
    public void onError(Throwable throwable) {
        switch (this.kind) {
            case 5:
                ((Observer) this.secondary).onError(throwable);
                return;
            default:
                ((Emitter) this.primary).onError(throwable);
                return;
        }
    }

    /**
     * Looks up a string resource by name in the package stored in secondary.
     */
    public String getResourceString(String key) {
        String packageName = (String) this.secondary;
        Resources res = (Resources) this.primary;
        int identifier = res.getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 when no such string exists, and that becomes null here instead
        // of a Resources exception.
        if (identifier == 0) {
            return null;
        }
        return res.getString(identifier);
    }

    /**
     * Hands a network response to the wrapped callback in primary, on the executor X of the call
     * wrapper, instead of on the thread that received it.
     */
    @Override // cc.g_2
    public void onResponse(Call call, Response response) {
        ((ExecutorCallbackCall) this.secondary).X.execute(new ExecutorCallbackCall.Delivery((ExecutorCallbackCall) this.secondary, (Callback) this.primary, response));
    }

    /**
     * Returns the hex-encoded disk cache key for a key, using the kind 15 LRU cache. On a miss it
     * digests the key with a pooled digest holder, hex-encodes the result into a shared buffer and
     * stores the string.
     */
    public String computeDigest(Key key) {
        String str;
        // The cache lock is held only for get and put, not while hashing. Two threads that miss on
        // the same key both compute it, and the second put stores an equal string.
        synchronized (((LruCache) this.primary)) {
            str = (String) ((LruCache) this.primary).get(key);
        }
        if (str == null) {
            // The holder returns to the pool in finally, so a key that throws while updating the
            // digest does not use up the pool.
            PoolableDigestContainer digestHolder = (PoolableDigestContainer) ((Pools.Pool) this.secondary).acquire();
            try {
                key.updateDiskCacheKey(digestHolder.X);
                byte[] digest = digestHolder.X.digest();
                // The character buffer is shared by all callers, so it must be locked while it is
                // filled and copied into the string.
                char[] hexChars = HexChars.SHA_256_CHARS;
                synchronized (hexChars) {
                    // Hex-encode the digest into the shared buffer.
                    for (int i = 0; i < digest.length; i++) {
                        // Masking with 255 turns a negative byte into its unsigned value; for
                        // example, byte -85 becomes 171.
                        int value = digest[i] & 255;
                        // Each byte fills two characters, so byte i writes positions 2i and 2i+1.
                        int offset = i * 2;
                        char[] hexDigits = HexChars.HEX_CHAR_ARRAY;
                        // The high nibble comes first. For 171, indexes 10 and 11 are used,
                        // written at offsets 2i and 2i+1.
                        hexChars[offset] = hexDigits[value >>> 4];
                        hexChars[offset + 1] = hexDigits[value & 15];
                    }
                    str = new String(hexChars);
                }
            } finally {
                ((Pools.Pool) this.secondary).release(digestHolder);
            }
        }
        // The put also runs after a cache hit, which re-stores the same value.
        synchronized (((LruCache) this.primary)) {
            ((LruCache) this.primary).put(key, str);
        }
        return str;
    }

    /**
     * Returns the binding's root view. Kinds 19 to 23 each cast primary to their own layout type,
     * and every other kind, including 24 from inflateButton, treats primary as a MaterialButton.
     */
    @Override // d3.a_2
    public View getRoot() {
        switch (this.kind) {
            case 19:
                return (LinearLayoutCompat) this.primary;
            case 20:
                return (ConstraintLayout) this.primary;
            case 21:
                return (AppCompatTextView) this.primary;
            case 22:
                return (LinearLayout) this.primary;
            case 23:
                return (Toolbar) this.primary;
            default:
                return (MaterialButton) this.primary;
        }
    }

    /**
     * Fills the camera repository (default kind) with one camera per available id, under the same
     * lock copyValues uses.
     */
    public void initializeCameras(CameraFactory cameraFactory) throws InitializationException {
        synchronized (this.primary) {
            try {
                cameraFactory.getClass();
                // Copying the ids into a LinkedHashSet drops duplicate ids but keeps their order,
                // so each camera is created once.
                for (String str : new LinkedHashSet<String>(cameraFactory.getAvailableCameraIds())) {
                    Logger.d("CameraRepository", "Added camera: " + str);
                    ((LinkedHashMap) this.secondary).put(str, cameraFactory.getCamera(str));
                }
            } catch (CameraUnavailableException e) {
                // A camera that cannot be created stops the loop; cameras added before it stay in
                // the map, and the failure is rethrown as an initialization error.
                throw new InitializationException(e);
            }
        }
    }

    /**
     * Publishes a new operation state for kind 16. Every state is posted to the live data, but
     * only SUCCESS or FAILURE completes the result future.
     */
    public void dispatchEvent(State state) {
        ((MutableLiveData) this.primary).postValue(state);
        // Other states, such as IN_PROGRESS, leave the future pending. A settable future completes
        // only once, so a later terminal state does not change it.
        if (state instanceof State.SUCCESS) {
            ((SettableFuture) this.secondary).set((State.SUCCESS) state);
        } else if (state instanceof State.FAILURE) {
            ((SettableFuture) this.secondary).setException(((State.FAILURE) state).getThrowable());
        }
    }

    /** Kind 16 (an operation): the live state that dispatchEvent posts to. */
    @Override // i3.w_2
    public LiveData<State> getState() {
        return (LiveData<State>) this.primary;
    }

    /** Kind 16 (an operation): the future that dispatchEvent completes on success or failure. */
    @Override // i3.w_2
    public ListenableFuture<State.SUCCESS> getResult() {
        return (ListenableFuture<State.SUCCESS>) this.secondary;
    }

    /**
     * Describes the holder according to kind: kind 13 prints the lower and upper insets, kind 14
     * prints the node set, and every other kind uses the default Object text.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 13:
                return "Bounds{lower=" + ((Insets) this.primary) + " upper=" + ((Insets) this.secondary) + "}";
            case 14:
                return ((TreeSet) this.secondary).toString();
            default:
                return super.toString();
        }
    }

    public void openCameraDevice(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        // These getClass calls force a NullPointerException on a null executor or callback before
        // a camera is opened.
        executor.getClass();
        stateCallback.getClass();
        StateCallbackWrapper wrappedCallback = new StateCallbackWrapper(executor, stateCallback);
        CameraManagerParams compatParams = (CameraManagerParams) this.secondary;
        // The callback is wrapped so its events run on the given executor; the handler Z from the
        // compat parameters is the thread the manager uses to call the wrapper.
        try {
            ((CameraManager) this.primary).openCamera(str, wrappedCallback, (Handler) compatParams.Z);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    /**
     * Registers an availability callback, reusing one wrapper per callback. Registering the same
     * callback twice passes the same wrapper to the manager, and removeAvailabilityCallback finds
     * it through the same map.
     */
    public void registerAvailabilityCallback2(Executor executor, CameraManager.AvailabilityCallback callback) {
        AvailabilityCallbackWrapper wrapper;
        CameraManagerParams compatParams = (CameraManagerParams) this.secondary;
        // Lookup and insert happen under the map lock, so two concurrent registrations of the same
        // callback cannot create two wrappers.
        synchronized (compatParams.Y) {
            AvailabilityCallbackWrapper existing = (AvailabilityCallbackWrapper) ((HashMap) compatParams.Y).get(callback);
            if (existing == null) {
                existing = new AvailabilityCallbackWrapper(executor, callback);
                ((HashMap) compatParams.Y).put(callback, existing);
            }
            // When a wrapper already exists, the executor passed in this call is ignored; the
            // wrapper keeps the executor it was created with.
            wrapper = existing;
        }
        ((CameraManager) this.primary).registerAvailabilityCallback(wrapper, (Handler) compatParams.Z);
    }

    /**
     * Removes a node from the kind 14 depth-ordered set and reports whether it was present; as
     * with addNode, the node must be attached.
     */
    public boolean removeNode(LayoutNode node) {
        if (!node.isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("DepthSortedSet.remove called on an unattached node");
            throw null;
        }
        return ((TreeSet) this.secondary).remove(node);
    }

    /**
     * Hands a transport failure to the wrapped callback in primary, on the wrapper's executor, in
     * the same way onResponse does for responses.
     */
    @Override // cc.g_2
    public void onFailure(Call call, Throwable throwable) {
        ((ExecutorCallbackCall) this.secondary).X.execute(new ExecutorCallbackCall.Delivery((ExecutorCallbackCall) this.secondary, (Callback) this.primary, throwable));
    }

    /**
     * Builds a Context-based holder. Kind 18 creates a telemetry client, and every other kind
     * stores the context's resources and package name for getResourceString.
     */
    public ComponentHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 18 keeps the telemetry client in primary and an AtomicLong starting at -1 in
            // secondary.
            case 18:
                this.secondary = new AtomicLong(-1L);
                Object defaultOptions = TelemetryLoggingOptions.zaa;
                TelemetryLoggingOptions options = TelemetryLoggingOptions.builder().setApi("mlkit:vision").build();
                GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                this.primary = TelemetryLogging.getClient(context, options);
                break;
            // A null context fails the precondition before any resource is read.
            default:
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                // The package name is taken from a resource known to exist, so getResourceString
                // searches that package.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
        }
    }

    /**
     * Wraps a messaging binder as kind 6, based on its interface descriptor. Exactly one slot ends
     * up non-null: primary holds a Messenger, or secondary holds the compat wrapper.
     */
    public ComponentHolder(IBinder iBinder) throws RemoteException {
        this.kind = 6;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // Matching is exact string equality on the descriptor.
        if (!"android.os.IMessenger".equals(interfaceDescriptor)) {
            if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
                this.secondary = new zze(iBinder);
                this.primary = null;
                return;
            }
            StringBuilder sb = new StringBuilder("Invalid interface descriptor: ");
            sb.append(interfaceDescriptor);
            Log.w("MessengerIpcClient", sb.toString());
            // Any other descriptor is logged and rejected with a RemoteException, so no holder is
            // created for an unknown binder.
            throw new RemoteException();
        }
        this.primary = new Messenger(iBinder);
        this.secondary = null;
    }

    /**
     * Builds a holder whose slots are created from the kind alone.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 12 starts with two empty rule maps for runMeasurementRules.
            case 12:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;
            case 14:
                // With LazyThreadSafetyMode.NONE the map is created on first access without
                // locking, so that access must stay on one thread.
                this.primary = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedHashMap::new);
                this.secondary = new TreeSet(new DepthComparator());
                break;
            case 15:
                // Kind 15: an LRU cache with a size limit of 1000 and a thread-safe pool of up to
                // 10 digest holders, as computeDigest uses them.
                this.primary = new LruCache(1000L);
                this.secondary = FactoryPools.threadSafe(10, new PoolableDigestContainer.Factory());
                break;
            case 16:
                this.primary = new MutableLiveData();
                this.secondary = SettableFuture.create();
                // The operation is reported as in progress from construction, so getState already
                // has a state queued before any later dispatch.
                dispatchEvent(Operation.IN_PROGRESS);
                break;
            // Kind 25 starts with an empty list of bucket names and an empty map of buckets for
            // the decoder registry methods.
            case 25:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                break;
            // The default kind is the camera repository: a plain lock object and an ordered map
            // from camera id to camera.
            default:
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                new HashSet();
                break;
        }
    }

    /**
     * Builds the camera manager wrapper (kind 28). The compat parameters supply the callback map Y
     * and the handler Z that the camera methods use.
     */
    public ComponentHolder(Context context, CameraManagerParams compatParams) {
        this.kind = 28;
        // The string "camera" is the Context.CAMERA_SERVICE name, so the cast yields the system
        // CameraManager.
        this.primary = (CameraManager) context.getSystemService("camera");
        this.secondary = compatParams;
    }

    /**
     * Starts a kind 27 attributes builder; secondary stays null until putIdentityEntry stages an
     * entry.
     */
    public ComponentHolder(Attributes attributes) {
        this.kind = 27;
        this.primary = attributes;
    }

    /**
     * Converts both platform inset bounds to compat Insets once, so toString and later readers use
     * the compat type.
     */
    public ComponentHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 13;
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * Builds a kind 26 holder that keeps the source object in secondary and leaves primary empty.
     */
    public ComponentHolder(Object source) {
        this.kind = 26;
        this.secondary = source;
        this.primary = null;
    }
}
