package app.components2;

import W4.H_2;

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
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.P2_2;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.material.button.MaterialButton;
import com.belrimex.brireza.R;
import com.belrimex.brireza.db.BrireZaDb_Impl;

import app.lambda.I_2;
import app.lambda.k0_2;
import app.lambda.y0_2;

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

import app.zalrelor.ui2.q5_2;
import app.zalrelor.ui2.z7_2;

import androidx.work.Operation.State;

/**
 * Multi-purpose holder whose behaviour is selected by {@link #kind};
 * {@link #primary} and {@link #secondary} carry the kind-specific state.
 */
public class ComponentHolder implements Saver, FutureCallback, Observer, Emitter, OnCompleteListener, Callback, Operation, RemoteCall, ViewBinding {
    /**
     * The kind is fixed at construction. Several methods switch on it, so the field contents must
     * match the kind a holder was built with.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    public ComponentHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The flag only selects this overload. Its value is ignored, and the first argument always
     * goes to secondary.
     */
    public ComponentHolder(int kind, Object first, Object second, boolean swapped) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Kind 24 holds the button as both fields; o() returns it through its default branch.
     */
    public static ComponentHolder inflateButton(LayoutInflater layoutInflater) {
        MaterialButton materialButton = (MaterialButton) layoutInflater.inflate(R.layout.button, (ViewGroup) null, false);
        if (materialButton != null) {
            return new ComponentHolder(24, materialButton, materialButton);
        }
        throw new NullPointerException("rootView");
    }

    public void putIdentityEntry(ua.a_2 key, Object value) {
        // The map is created lazily with room for one entry, since most holders get few overrides.
        if (((IdentityHashMap) this.secondary) == null) {
            this.secondary = new IdentityHashMap(1);
        }
        ((IdentityHashMap) this.secondary).put(key, value);
    }

    @Override // G.c_2
    public void onFailure(Throwable throwable) {
        // A CancellationException from the target with f == 2 is logged without the throwable.
        // Every other failure is logged with the target and cause.
        if (((L.k_2) this.primary).f == 2 && (throwable instanceof CancellationException)) {
            j3.s_2.b("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
        } else {
            j3.s_2.j("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + q5_2.a(((L.k_2) this.primary).f), throwable);
        }
    }

    @Override // V4.m_2
    public void accept(Object clientArg, Object sourceArg) {
        D5.k_2 completionSource = (D5.k_2) sourceArg;
        l5.k_2 client = (l5.k_2) clientArg;
        CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest) this.primary;
        D5.a_2 cancellationToken = (D5.a_2) this.secondary;
        client.getClass();
        // Capabilities are checked in order, so the newest supported call wins. The listener-based
        // request is the last fallback.
        boolean supportsCancelToken = client.B(s5.g_2.c);
        W4.i cancelToken = null;
        if (supportsCancelToken) {
            com.google.android.gms.internal.measurement.E_2 service = (l5.w_2) client.t();
            l5.e_2 callback = new l5.e_2(1, completionSource);
            zzee callbackWrapper = new zzee(4, null, callback, null, null);
            Parcel data = service.D();
            l5.b_2.b(data, currentLocationRequest);
            l5.b_2.b(data, callbackWrapper);
            Parcel reply = service.F(data, 92);
            IBinder strongBinder = reply.readStrongBinder();
            int stubFlag = W4.h_2.e;
            // With no binder in the reply, cancelToken stays null but is still handed to the
            // cancellation callback. A binder from the same process is used directly, and one from
            // another process is wrapped in a proxy.
            if (strongBinder != null) {
                IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                if (localInterface instanceof W4.i) {
                    cancelToken = (W4.i) localInterface;
                } else {
                    cancelToken = new H_2(strongBinder, "com.google.android.gms.common.internal.ICancelToken", 2);
                }
            }
            // The reply is recycled only after the binder has been read from it.
            reply.recycle();
            if (cancellationToken != null) {
                cancellationToken.a(new h3.b_2(cancelToken, 9));
            }
        } else if (client.B(s5.g_2.a)) {
            com.google.android.gms.internal.measurement.E_2 service = (l5.w_2) client.t();
            l5.e_2 callback = new l5.e_2(1, completionSource);
            Parcel data = service.D();
            l5.b_2.b(data, currentLocationRequest);
            data.writeStrongBinder(callback);
            Parcel reply = service.F(data, 87);
            IBinder strongBinder = reply.readStrongBinder();
            int stubFlag = W4.h_2.e;
            if (strongBinder != null) {
                IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                if (localInterface instanceof W4.i) {
                    cancelToken = (W4.i) localInterface;
                } else {
                    cancelToken = new H_2(strongBinder, "com.google.android.gms.common.internal.ICancelToken", 2);
                }
            }
            reply.recycle();
            if (cancellationToken != null) {
                cancellationToken.a(new i9.c_2(cancelToken, 3));
            }
        } else {
            // Fall back to a one-shot location update request.
            l5.f_2 listenerHolder = new l5.f_2(client, completionSource);
            V4.k_2 registration = new V4.k_2(listenerHolder);
            V4.i listenerKey = (V4.i) registration.c;
            // The key must exist because cancellation later removes the listener by it.
            Objects.requireNonNull(listenerKey);
            m0.t_2 locationListener = new m0.t_2(18, registration, completionSource);
            D5.k_2 requestSource = new D5.k_2();
            s5.c_2 requestBuilder = new s5.c_2(currentLocationRequest.Z, 0L);
            requestBuilder.c = 0L;
            long duration = currentLocationRequest.f0;
            boolean validThrottle = false;
            // A non-positive duration fails this check before any request is sent.
            W4.w_2.a("durationMillis must be greater than 0", duration > 0L);
            requestBuilder.e = duration;
            requestBuilder.b(currentLocationRequest.Y);
            requestBuilder.c(currentLocationRequest.X);
            requestBuilder.l = currentLocationRequest.g0;
            int throttleBehavior = currentLocationRequest.h0;
            // Only throttle behaviors 0, 1 and 2 pass; any other value fails the check below.
            if (throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2) {
                validThrottle = true;
            }
            W4.w_2.c(validThrottle, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior);
            requestBuilder.k = throttleBehavior;
            requestBuilder.h = true;
            requestBuilder.m = currentLocationRequest.i0;
            client.C(locationListener, requestBuilder.a(), requestSource);
            requestSource.a.b(new h8.a_2(completionSource, 8));
            if (cancellationToken != null) {
                // Cancelling removes the one-shot listener through its key.
                cancellationToken.a(new r3.c_2(18, client, listenerKey));
            }
        }
    }

    public ComponentHolder(BrireZaDb_Impl brireZaDb_Impl) {
        this.kind = 0;
        this.primary = brireZaDb_Impl;
        this.secondary = new app.bridge.QueryStatement(brireZaDb_Impl, 9);
        new app.bridge.UpdateStatement(brireZaDb_Impl, 24);
    }

    /**
     * The wrapper is removed under the map lock and then marked under its own lock, before the
     * platform unregisters it. A null or unknown callback reaches unregisterAvailabilityCallback
     * as null.
     */
    public void removeAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback) {
        v.m_2 removedWrapper;
        if (availabilityCallback != null) {
            r3.s_2 compatParams = (r3.s_2) this.secondary;
            synchronized (compatParams.Y) {
                removedWrapper = (v.m_2) ((HashMap) compatParams.Y).remove(availabilityCallback);
            }
        } else {
            removedWrapper = null;
        }
        if (removedWrapper != null) {
            synchronized (removedWrapper.c) {
                removedWrapper.d = true;
            }
        }
        ((CameraManager) this.primary).unregisterAvailabilityCallback(removedWrapper);
    }

    public void runMeasurementRules(k7.m_2 environment, com.google.android.gms.internal.measurement.c_2 event) {
        P2_2 eventWrapper = new P2_2(event);
        TreeMap treeMap = (TreeMap) this.primary;
        for (Integer num : (Set<Integer>) treeMap.keySet()) {
            // The event state is copied before each rule, so a rule's changes can be undone.
            com.google.android.gms.internal.measurement.d_2 snapshot = (com.google.android.gms.internal.measurement.d_2) event.b.clone();
            com.google.android.gms.internal.measurement.o_2 result = ((com.google.android.gms.internal.measurement.p_2) treeMap.get(num))
                    .b(environment, Collections.singletonList(eventWrapper));
            int outcome;
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                outcome = B1_2.j(((com.google.android.gms.internal.measurement.h_2) result).X);
            } else {
                outcome = -1;
            }
            // Rules run in ascending key order. A rule's changes are kept unless it returns an h_2
            // that maps to 2 or returns anything other than an h_2 (-1). In those cases the event
            // goes back to its state before that rule.
            if (outcome != 2 && outcome != -1) {
                continue;
            }
            // Restore the event state captured before this rule ran.
            event.b = snapshot;
        }
        TreeMap secondaryMap = (TreeMap) this.secondary;
        // The secondary rules run after all primary rules, on whatever state survived. Their
        // results are never used to restore the event.
        for (Integer num2 : (Set<Integer>) secondaryMap.keySet()) {
            com.google.android.gms.internal.measurement.o_2 result = ((com.google.android.gms.internal.measurement.p_2) secondaryMap.get(num2))
                    .b(environment, Collections.singletonList(eventWrapper));
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                B1_2.j(((com.google.android.gms.internal.measurement.h_2) result).X);
            }
        }
    }

    @Override // Ha.o_2
    public void onComplete() {
        ((Emitter) this.primary).onComplete();
    }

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

    @Override // Ha.h_2
    public void onNext(Object value) {
        switch (this.kind) {
            case 4:
                L.l_2 surfaceOutput = (L.l_2) value;
                surfaceOutput.getClass();
                try {
                    ((L.c_2) ((r3.m_2) this.secondary).Y).a(surfaceOutput);
                    return;
                } catch (ProcessingException e) {
                    j3.s_2.d("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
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

    @Override // Ha.o_2
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 5:
                Ma.a_2.d((Sa.i) this.primary, disposable);
                return;
            default:
                Ma.a_2.e((Sa.i) this.secondary, disposable);
                return;
        }
    }

    public void addNode(I_2 node) {
        if (!node.E()) {
            z7_2.b("DepthSortedSet.add called on an unattached node");
            throw null;
        }
        ((y0_2) this.secondary).add(node);
    }

    public ua.b_2 flushIdentityMap() {
        if (((IdentityHashMap) this.secondary) != null) {
            // Entries from the base attributes are copied only where no override with the
            // identical key reference exists, so overrides win. The merged map then becomes the
            // new base.
            for (Map.Entry entry : (Set<Map.Entry>) ((ua.b_2) this.primary).a.entrySet()) {
                if (!((IdentityHashMap) this.secondary).containsKey(entry.getKey())) {
                    ((IdentityHashMap) this.secondary).put((ua.a_2) entry.getKey(), entry.getValue());
                }
            }
            this.primary = new ua.b_2((IdentityHashMap) this.secondary);
            // Clearing the overrides makes a repeated flush return the same object. The next
            // putIdentityEntry starts a fresh map.
            this.secondary = null;
        }
        return (ua.b_2) this.primary;
    }

    /**
     * The flag is set before the future is cancelled, so a task that is running can observe it.
     * primary is cleared even when nothing was pending.
     */
    public void releaseJob() {
        r3.m_2 pending = (r3.m_2) this.primary;
        if (pending != null) {
            ((AtomicBoolean) pending.Z).set(true);
            ((ScheduledFuture) pending.Y).cancel(true);
        }
        this.primary = null;
    }

    public ArrayList discoverRegistrars() {
        ArrayList arrayList = new ArrayList();
        z7.c_2 discovery = (z7.c_2) this.secondary;
        Context context = (Context) this.primary;
        Class serviceClass = (Class) discovery.X;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Flag 128 is PackageManager.GET_META_DATA. Without it, metaData is not filled in.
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
        // A missing package manager, service info or metadata yields an empty registrar list
        // instead of an exception.
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.emptyList();
        } else {
            ArrayList names = new ArrayList();
            registrarNames = names;
            for (String key : bundle.keySet()) {
                // Both the value and the key prefix must match. A key
                // "com.google.firebase.components:a.B" with the registrar value yields "a.B", and
                // the prefix is 31 characters.
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    // Strip the "com.google.firebase.components:" prefix.
                    names.add(key.substring(31));
                }
            }
        }
        for (String str : (List<String>) registrarNames) {
            arrayList.add(new C6.d_2(str, 0));
        }
        return arrayList;
    }

    public CameraCharacteristics readCameraCharacteristics(String str) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) this.primary).getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    public LinkedHashSet copyValues() {
        // The copy is taken under the same lock as initializeCameras, so it never sees a partly
        // filled map. It keeps insertion order.
        synchronized (this.primary) {
            return new LinkedHashSet(((LinkedHashMap) this.secondary).values());
        }
    }

    public Set emptyIdSet() throws CameraAccessExceptionCompat {
        return Collections.emptySet();
    }

    /**
     * The primary list keeps each name once, in first-request order. findRegisteredTypes walks
     * names in this order.
     */
    public synchronized List getOrCreateList(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List arrayList = (List) ((HashMap) this.secondary).get(str);
        if (arrayList != null) {
            return arrayList;
        }
        ArrayList newList = new ArrayList();
        ((HashMap) this.secondary).put(str, newList);
        return newList;
    }

    public synchronized ArrayList findRegisteredTypes(Class dataClass, Class resourceClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((ArrayList) this.primary).iterator();
        while (it.hasNext()) {
            List list = (List) ((HashMap) this.secondary).get((String) it.next());
            if (list != null) {
                Iterator entries = list.iterator();
                while (entries.hasNext()) {
                    t4.c_2 entry = (t4.c_2) entries.next();
                    // A type is kept when the entry accepts dataClass and its result is a
                    // resourceClass. Each type appears once, at its first position.
                    if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !arrayList.contains(entry.b)) {
                        arrayList.add(entry.b);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override // D5.e_2
    public void onComplete(Task task) {
        ((Map) ((F1_2) this.secondary).Z).remove((D5.k_2) this.primary);
    }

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

    public String getResourceString(String key) {
        String packageName = (String) this.secondary;
        Resources res = (Resources) this.primary;
        int identifier = res.getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 for an unknown name, which maps to null here.
        if (identifier == 0) {
            return null;
        }
        return res.getString(identifier);
    }

    @Override // cc.g_2
    public void onResponse(Call call, Response response) {
        ((cc.m_2) this.secondary).X.execute(new B7.j_2(this, (cc.g_2) this.primary, response, 8));
    }

    public String computeDigest(b4.d_2 key) {
        String str;
        synchronized (((u.q_2) this.primary)) {
            str = (String) ((u.q_2) this.primary).a(key);
        }
        // The digest is computed outside the cache lock, so two threads missing on the same key
        // may both compute it. Each then stores its own result.
        if (str == null) {
            g4.i digestHolder = (g4.i) ((r3.m_2) this.secondary).l();
            try {
                key.a(digestHolder.X);
                byte[] digest = digestHolder.X.digest();
                char[] hexChars = y4.j_2.b;
                // The hex buffer is shared by all callers, so writes happen under its lock. The
                // whole buffer becomes the string, so its length must be exactly twice the digest
                // length: a 32-byte digest needs 64 chars.
                synchronized (hexChars) {
                    // Hex-encode the digest into the shared buffer.
                    for (int i = 0; i < digest.length; i++) {
                        int value = digest[i] & 255;
                        int offset = i * 2;
                        char[] hexDigits = y4.j_2.a;
                        hexChars[offset] = hexDigits[value >>> 4];
                        hexChars[offset + 1] = hexDigits[value & 15];
                    }
                    str = new String(hexChars);
                }
            } finally {
                ((r3.m_2) this.secondary).D(digestHolder);
            }
        }
        // This store also runs on a cache hit, writing back the string just read.
        synchronized (((u.q_2) this.primary)) {
            ((u.q_2) this.primary).f(key, str);
        }
        return str;
    }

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

    public void initializeCameras(u.i cameraFactory) throws InitializationException {
        synchronized (this.primary) {
            try {
                cameraFactory.getClass();
                // Iterating over a copy of the ids protects the loop from changes to the factory's
                // set. A CameraUnavailableException leaves the cameras already added in the map.
                for (String str : new LinkedHashSet<String>(cameraFactory.f)) {
                    j3.s_2.b("CameraRepository", "Added camera: " + str);
                    ((LinkedHashMap) this.secondary).put(str, cameraFactory.a(str));
                }
            } catch (CameraUnavailableException e) {
                throw new InitializationException(e);
            }
        }
    }

    public void dispatchEvent(State state) {
        ((MutableLiveData) this.primary).postValue(state);
        // Every state reaches primary; secondary sees only the two handled types.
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

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 13:
                return "Bounds{lower=" + ((U1.e_2) this.primary) + " upper=" + ((U1.e_2) this.secondary) + "}";
            case 14:
                return ((y0_2) this.secondary).toString();
            default:
                return super.toString();
        }
    }

    public void openCameraDevice(String str, F.j_2 executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        executor.getClass();
        stateCallback.getClass();
        u.m_2 wrappedCallback = new u.m_2(executor, stateCallback);
        r3.s_2 compatParams = (r3.s_2) this.secondary;
        try {
            ((CameraManager) this.primary).openCamera(str, wrappedCallback, (Handler) compatParams.Z);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    public void registerAvailabilityCallback2(F.j_2 executor, u.n_2 callback) {
        v.m_2 wrapper;
        r3.s_2 compatParams = (r3.s_2) this.secondary;
        synchronized (compatParams.Y) {
            // The same callback always maps to one wrapper. Registering it again passes the
            // existing wrapper instead of creating a second one, and removeAvailabilityCallback
            // can find it.
            v.m_2 existing = (v.m_2) ((HashMap) compatParams.Y).get(callback);
            if (existing == null) {
                existing = new v.m_2(executor, callback);
                ((HashMap) compatParams.Y).put(callback, existing);
            }
            wrapper = existing;
        }
        ((CameraManager) this.primary).registerAvailabilityCallback(wrapper, (Handler) compatParams.Z);
    }

    public boolean removeNode(I_2 node) {
        if (!node.E()) {
            z7_2.b("DepthSortedSet.remove called on an unattached node");
            throw null;
        }
        return ((y0_2) this.secondary).remove(node);
    }

    @Override // cc.g_2
    public void onFailure(Call call, Throwable throwable) {
        ((cc.m_2) this.secondary).X.execute(new B7.j_2(this, (cc.g_2) this.primary, throwable, 9));
    }

    public ComponentHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.secondary = new AtomicLong(-1L);
                Object defaultOptions = W4.l_2.c;
                W4.l_2 options = new W4.l_2("mlkit:vision");
                Object sharedApi = Y4.b_2.i;
                U4.e_2 settings = U4.e_2.b;
                m0.t_2 api = Y4.b_2.i;
                this.primary = new Y4.b_2(context, null, api, options, settings);
                break;
            default:
                W4.w_2.j(context);
                Resources resources = context.getResources();
                this.primary = resources;
                // The package is taken from one of the app's own resource ids, so
                // getResourceString looks up strings in that package.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
        }
    }

    /**
     * Exactly one of primary and secondary is non-null afterwards: a Messenger for the platform
     * descriptor, or a compat wrapper. Any other descriptor is logged and throws RemoteException.
     */
    public ComponentHolder(IBinder iBinder) throws RemoteException {
        this.kind = 6;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (!"android.os.IMessenger".equals(interfaceDescriptor)) {
            if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
                this.secondary = new zze(iBinder);
                this.primary = null;
                return;
            }
            StringBuilder sb = new StringBuilder("Invalid interface descriptor: ");
            sb.append(interfaceDescriptor);
            Log.w("MessengerIpcClient", sb.toString());
            throw new RemoteException();
        }
        this.primary = new Messenger(iBinder);
        this.secondary = null;
    }

    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;
            case 14:
                // Lazy with mode NONE has no synchronization, so it must only be read from one
                // thread.
                this.primary = LazyKt.lazy(LazyThreadSafetyMode.NONE, g1.p_2.Z);
                this.secondary = new y0_2(new k0_2(1));
                break;
            case 15:
                this.primary = new u.q_2(1000L);
                this.secondary = z4.d_2.a(10, new Ga.c_2(14));
                break;
            case 16:
                this.primary = new MutableLiveData();
                this.secondary = SettableFuture.create();
                // The initial state is dispatched during construction, so both receivers start
                // with it.
                dispatchEvent(Operation.IN_PROGRESS);
                break;
            case 25:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                break;
            default:
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                new HashSet();
                break;
        }
    }

    public ComponentHolder(Context context, r3.s_2 compatParams) {
        this.kind = 28;
        this.primary = (CameraManager) context.getSystemService("camera");
        this.secondary = compatParams;
    }

    public ComponentHolder(ua.b_2 attributes) {
        this.kind = 27;
        this.primary = attributes;
    }

    public ComponentHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 13;
        this.primary = U1.e_2.c(bounds.getLowerBound());
        this.secondary = U1.e_2.c(bounds.getUpperBound());
    }

    public ComponentHolder(u.s_2 source) {
        this.kind = 26;
        this.secondary = source;
        this.primary = null;
    }
}
